// Stand-in for ShapeBlurView (not served): shows what lies behind it blurred (a scaled-down copy of
// the window's content under the view, box-blurred), in a rounded rectangle, under the overlay
// colour; its look comes from a Builder handed to refreshView.
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ShapeBlurView extends View {

    /**
     * Both values are fixed in this stub, whereas the library lets the downsample factor and blur
     * radius be set.
     */
    private static final int DOWNSAMPLE = 4;
    private static final int BLUR_RADIUS = 3;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path clip = new Path();
    private int blurMode;
    private float cornerRadius;
    private int overlayColor = Color.TRANSPARENT;
    private boolean rendering;

    /** The settings of a ShapeBlurView. */
    public static class Builder {
        private final Context context;
        private int blurMode;
        private float cornerRadius;
        private int overlayColor = Color.TRANSPARENT;

        Builder(Context context) {
            this.context = context;
        }

        /** 0: rounded rectangle, 1: circle. */
        public Builder setBlurMode(int blurMode) {
            this.blurMode = blurMode;
            return this;
        }

        /** The corner radius, in the TypedValue unit given (COMPLEX_UNIT_PX, _DIP ...). */
        public Builder setCornerRadius(int unit, float radius) {
            cornerRadius = TypedValue.applyDimension(unit, radius, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setOverlayColor(int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }
    }

    public ShapeBlurView(Context context) {
        super(context);
    }

    /**
     * This stub never reads attrs, so blur attributes set in XML have no effect, unlike the
     * library, which reads them.
     */
    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Builder build(Context context) {
        return new Builder(context);
    }

    public void refreshView(Builder builder) {
        blurMode = builder.blurMode;
        cornerRadius = builder.cornerRadius;
        overlayColor = builder.overlayColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rendering || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        clip.reset();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (blurMode == 1) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        Bitmap behind = captureBehind();
        if (behind != null) {
            canvas.drawBitmap(behind, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            behind.recycle();
        }
        canvas.drawColor(overlayColor);
        canvas.restoreToCount(save);
    }

    /** The window's content under this view, scaled down and blurred. */
    private Bitmap captureBehind() {
        View root = getRootView();
        if (root == null || root == this) {
            return null;
        }
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        int width = Math.max(1, getWidth() / DOWNSAMPLE);
        int height = Math.max(1, getHeight() / DOWNSAMPLE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas offscreen = new Canvas(bitmap);
        offscreen.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        offscreen.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        rendering = true;
        try {
            root.draw(offscreen);
        } finally {
            rendering = false;
        }
        boxBlur(bitmap);
        return bitmap;
    }

    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boolean horizontal = pass == 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
                        int sx = horizontal ? Math.min(w - 1, Math.max(0, x + k)) : x;
                        int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + k));
                        int c = pixels[sy * w + sx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            int[] swap = pixels;
            pixels = out;
            out = swap;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
