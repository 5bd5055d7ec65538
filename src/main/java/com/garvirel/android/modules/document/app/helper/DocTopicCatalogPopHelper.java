/*
 * Builds a full-width catalog popup that slides up from the bottom, lists a document's items in a
 * RecyclerView and reports which item the user taps. Callers create it with with(activity), fill
 * it through setModel, register an OnCatalogClickListener, then call show. The constructor
 * inflates the layout and wires the adapter and listeners at once, so the views exist before any
 * setter runs. Showing dims the host through WikiPlayHelper.addBackground, and every way of
 * closing (the cancel text, an outside touch, or a chosen item) ends in onDismiss, which undoes
 * it.
 */
package com.garvirel.android.modules.document.app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.document.app.adapter.DocTopicCatalogAdapter;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBADimension;

import java.util.List;

public class DocTopicCatalogPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private TextView tvCancel;
    private DocTopicCatalogAdapter adapter;
    private RecyclerView recyclerView;

    private OnCatalogClickListener listener;

    private DocTopicCatalogPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_pop_doc_catalog, null);
        // Focusable popup so it takes touches and the back key; together with the outside-touch
        // flag and the background drawable set below, a tap outside the popup closes it.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setFocusable(true);
        // 测量View的宽高  否则许多属性无法获取到 比如宽高
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.PopupAnimation);

        tvCancel = (TextView) view.findViewById(R.id.tv_doc_catalog_cancel);
        initAdapter(view);
        initListener();
    }

    private void initAdapter(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineItemDivider());
        adapter = new DocTopicCatalogAdapter();
        recyclerView.setAdapter(adapter);
        // The cast requires the RecyclerView's parent in layout_pop_doc_catalog to be a
        // ConstraintLayout, otherwise a ClassCastException is thrown here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // Integer math multiplies before dividing; for a 2000px screen where dip2px(98) returns
        // 294, the list height is 1600 - 294 = 1306px.
        layoutParams.height = (MBADimension.getScreenHight() * 4 / 5) - MBADimension.dip2px(98);
        recyclerView.setLayoutParams(layoutParams);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's own data list, so every entry passed to
                // setModel must be a DocDetailModel or this cast fails.
                DocDetailModel docDetailModel = (DocDetailModel) adapter.getDataList().get(position);
                // Rows with layout type 2 ignore taps: no callback fires and the popup stays open.
                if (docDetailModel.getLayoutType() == 2) {
                    return;
                }
                // The listener must be set before the popup is shown; dismissing after the
                // callback also triggers onDismiss, which removes the background.
                listener.onItemClick(position);
                dismiss();
            }
        });
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        popuWindow.setOnDismissListener(this);
    }

    public static DocTopicCatalogPopHelper with(Activity activity) {
        return new DocTopicCatalogPopHelper(activity);
    }

    /**
     * The checks make this a no-op when the popup is not showing, so it can be called repeatedly.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_doc_catalog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Pairs with addBackground in show and runs on every dismissal path.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    /**
     * An empty list returns early and keeps whatever data the adapter already holds; otherwise the
     * given position is marked visible and scrolled into view.
     */
    public DocTopicCatalogPopHelper setModel(List<MBAMulModel> list, int position) {
        if (list.isEmpty()) {
            return this;
        }

        adapter.setDataList(list);
        adapter.setVisiblePosition(position);
        recyclerView.scrollToPosition(position);
        return this;
    }

    /**
     * Adds the host background first, then anchors the popup to the bottom of the window with no
     * offset.
     */
    public DocTopicCatalogPopHelper show(View parent) {
        WikiPlayHelper.with(activity).addBackground();
        popuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void setOnCatalogClickListener(OnCatalogClickListener listener) {
        this.listener = listener;
    }

    public interface OnCatalogClickListener {
        void onItemClick(int position);
    }
}
