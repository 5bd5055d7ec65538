/*
 * Shows a PDF as a vertically scrolling list of pages, one ImageView per page inside a
 * RecyclerView that fills this layout. A Configurator collects the file, start page, spacing and
 * scroll listener, and its load opens the document. Opening reads each page's height-to-width
 * ratio so every row gets its final height before any pixels exist, then installs the adapter.
 * Binding a row either shows a cached bitmap or queues a render on a single background thread,
 * whose result is posted back to the main thread. Page-size reading, rendering and close all hold
 * renderLock, so the renderer is never closed while a page is open.
 */
package com.garvirel.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于系统自带 PdfRenderer 的 PDF 渲染控件，提供链式 API：
 *
 * <pre>
 *   pdfView.fromFile(file)
 *           .defaultPage(0)
 *           .enableAntialiasing(true)
 *           .spacing(10)
 *           .onPageScroll((page, positionOffset) -> { ... })
 *           .load();
 * </pre>
 *
 * 内部用 RecyclerView + PdfRenderer 实现纵向连续滚动。
 */
public class PdfRendererView extends FrameLayout {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private PdfRenderer renderer;
    private ParcelFileDescriptor pfd;
    /**
     * Reported by getItemCount; close resets it to 0, so the list shows no rows while nothing is
     * loaded.
     */
    private int pageCount;
    /** 每页高度 / 宽度，用于根据屏幕宽度算出每页占位高度 */
    private float[] pageRatios;

    /**
     * Bottom margin put under every page row, in pixels converted from the dp value given to the
     * Configurator.
     */
    private int spacingPx;
    private OnPageScrollListener scrollListener;

    /**
     * A single worker runs page renders one after another in the order rows are bound. It is not
     * final because detaching shuts it down and onAttachedToWindow replaces it.
     */
    private ExecutorService renderExecutor = Executors.newSingleThreadExecutor();
    private final Object renderLock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 位图缓存，避免反复解码/render */
    private android.util.LruCache<Integer, Bitmap> bitmapCache;

    private PageAdapter adapter;

    public PdfRendererView(Context context) {
        super(context);
        init();
    }

    public PdfRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfRendererView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        recyclerView = new RecyclerView(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 缓存上限为最大可用内存的 1/8（单位 KB）
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: with a 256 MB heap, maxMemory is 262144 KB and cacheSize is 32768 KB.
        int cacheSize = maxMemory / 8;
        bitmapCache = new android.util.LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Sizes are in KB to match cacheSize: a 1080 x 1397 ARGB_8888 page is 6,035,040
                // bytes, about 5893 KB, so roughly five such pages fit in a 32768 KB cache.
                return value.getByteCount() / 1024;
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Each scroll step reports the current page and offset, provided a listener was
                // set at load.
                notifyScroll();
            }
        });
    }

    // ==================== 链式 API ====================

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /**
     * Out-of-range pages, including every page while nothing is loaded, are ignored; a valid page
     * is placed with its top at the top of the list.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (page < 0 || page >= pageCount) return;
        if (withAnimation) {
            layoutManager.scrollToPositionWithOffset(page, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(page, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was detached and attached again would otherwise hand renders to a shut-down
        // executor.
        if (renderExecutor.isShutdown()) {
            renderExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
        // shutdownNow interrupts queued work, so the executor cannot be reused once the view has
        // been detached; a new one is created when the view is attached again.
        renderExecutor.shutdownNow();
    }

    // ==================== 链式加载 ====================

    public interface OnPageScrollListener {
        void onPageScrolled(int page, float positionOffset);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private int spacingDp = 0;
        private OnPageScrollListener listener;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int dp) {
            this.spacingDp = dp;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Opening runs synchronously on the thread that calls load, including reading the size of
         * every page.
         */
        public void load() {
            PdfRendererView.this.open(file, defaultPage, spacingDp, listener);
        }
    }

    // ==================== 核心逻辑 ====================

    private void open(File file, int defaultPage, int spacingDp, OnPageScrollListener listener) {
        // Releases any earlier document and evicts its bitmaps, so cached bitmaps from the old
        // file are not shown for the new file's pages.
        close();
        this.scrollListener = listener;

        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        this.spacingPx = (int) (spacingDp * density + 0.5f);

        try {
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(pfd);
            pageCount = renderer.getPageCount();

            pageRatios = new float[pageCount];
            // Held so that a render still queued from an earlier document cannot open a page while
            // sizes are being read.
            synchronized (renderLock) {
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    float w = page.getWidth();
                    float h = page.getHeight();
                    // Example: a 612 x 792 page gives 792 / 612 ≈ 1.294; a zero-width page falls
                    // back to 1.4 so its row still gets a height.
                    pageRatios[i] = w == 0 ? 1.4f : h / w;
                    page.close();
                }
            }

            adapter = new PageAdapter();
            recyclerView.setAdapter(adapter);

            // Page 0 is where a fresh list already starts, so only later pages need a scroll.
            if (defaultPage > 0) {
                jumpTo(defaultPage, false);
            }

            // 初次触发一次滚动回调
            recyclerView.post(this::notifyScroll);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the partial state is released; a list still holding the previous
            // document's adapter is refreshed so it shows zero pages.
            close();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    private void notifyScroll() {
        if (scrollListener == null) return;
        // Before the first layout no item is visible and the position is -1, so it is clamped to
        // page 0.
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first < 0) first = 0;

        int range = recyclerView.computeVerticalScrollRange();
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        float positionOffset;
        // The offset is a fraction of the whole document, not of one page: range 10000, extent
        // 2000 and offset 4000 give 4000 / 8000 = 0.5. Content no taller than the view counts as
        // fully scrolled, 1.
        if (range <= extent) {
            positionOffset = 1f;
        } else {
            positionOffset = offset / (float) (range - extent);
        }
        // Clamps values that overscroll can push past either end.
        if (positionOffset > 1f) positionOffset = 1f;
        if (positionOffset < 0f) positionOffset = 0f;

        scrollListener.onPageScrolled(first, positionOffset);
    }

    /**
     * 在 render 线程里渲染指定页为指定宽度的位图
     */
    private Bitmap renderPage(int index, int targetWidth) {
        if (targetWidth <= 0) return null;
        // LruCache synchronizes its own methods, so the cache is checked without taking
        // renderLock.
        Bitmap cached = bitmapCache.get(index);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }

        synchronized (renderLock) {
            // close may have run after the row was queued; then nothing is drawn and the caller
            // posts nothing.
            if (renderer == null) return null;
            // Rejects an index left over from an earlier document that had more pages.
            if (index >= pageRatios.length || index >= renderer.getPageCount()) return null;
            int targetHeight = (int) (targetWidth * pageRatios[index]);
            // A tiny width times the ratio can truncate to 0, which createBitmap would refuse, so
            // a square bitmap is used.
            if (targetHeight <= 0) targetHeight = targetWidth;
            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFFFFFF); // 白底
            PdfRenderer.Page page = renderer.openPage(index);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            // Cached even if the row that asked for it now shows another page, so a later bind of
            // this page is served from the cache.
            bitmapCache.put(index, bitmap);
            return bitmap;
        }
    }

    public void close() {
        synchronized (renderLock) {
            try {
                // Failures on close are ignored so the descriptor is still closed and both fields
                // are reset.
                if (renderer != null) renderer.close();
            } catch (Exception ignored) {
            }
            try {
                if (pfd != null) pfd.close();
            } catch (Exception ignored) {
            }
            renderer = null;
            pfd = null;
            // Cleared under the lock, after a render in flight has stored its bitmap, so no bitmap
            // from the old document is reused for the same page index.
            if (bitmapCache != null) bitmapCache.evictAll();
        }
        // Set after the lock is released; the adapter then reports no rows.
        pageCount = 0;
    }

    // ==================== RecyclerView 适配器 ====================

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain ImageViews; WRAP_CONTENT holds only until onBindViewHolder sets the
            // page's exact height.
            ImageView iv = new ImageView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(lp);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new PageHolder(iv);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            ImageView iv = (ImageView) holder.itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) iv.getLayoutParams();
            // Applied under every page, including the last.
            lp.bottomMargin = spacingPx;

            int width = recyclerView.getWidth();
            // Before the RecyclerView is measured its width is 0, so the screen width is used for
            // both the row height and the bitmap width.
            if (width <= 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            final int targetWidth = width;
            // Example: width 1080 x ratio 1.294 gives about 1397 px, fixed before the bitmap
            // exists so the list does not jump when it arrives.
            lp.height = (int) (targetWidth * pageRatios[position]);
            iv.setLayoutParams(lp);

            // The holder records the page it is bound to. The check on the main thread compares
            // against this value.
            holder.boundPage = position;
            Bitmap cached = bitmapCache.get(position);
            if (cached != null && !cached.isRecycled()) {
                iv.setImageBitmap(cached);
                return;
            }
            // Clears the image left from whichever page this recycled row showed before.
            iv.setImageBitmap(null);

            final int pos = position;
            // The task captures this holder and view, which may be rebound to another page before
            // the bitmap is ready.
            renderExecutor.execute(() -> {
                Bitmap bmp = renderPage(pos, targetWidth);
                if (bmp == null) return;
                mainHandler.post(() -> {
                    // Both the write in onBindViewHolder and this read run on the main thread, so
                    // a row rebound meanwhile is reliably skipped.
                    if (holder.boundPage == pos) {
                        iv.setImageBitmap(bmp);
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        /**
         * -1 matches no page, so a holder that was never bound accepts no posted bitmap.
         */
        int boundPage = -1;

        PageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
