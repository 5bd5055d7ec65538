/*
 * Bottom-sheet PopupWindow that lists section models in a RecyclerView and reports the chosen one
 * when the sheet closes. The constructor inflates and styles the layout and wires the handlers, so
 * the setters can be called straight after with(). The list is handed to the adapter only in
 * show(). Tapping an item records it and dismisses the window. The dismiss listener then clears
 * the background shade added in show() and passes the recorded model to the registered listener.
 */
package com.garvirel.android.modules.main.helper;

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
import com.garvirel.android.modules.ke.adapter.PopNormalAdapter;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTypePopHelper implements View.OnClickListener {

    private Activity activity;
    private PopupWindow popuWindow;
    private List<MBAMulModel> list = new ArrayList<>();
    private PopNormalAdapter adapter;
    /**
     * Set only by an item tap and never reset, so a later dismissal by the close button or an
     * outside touch still reports the last picked model.
     */
    private SectionModel clickModel;
    private OnSectionModelClickListener listener;
    private TextView tvTitle;
    private ConstraintLayout clParent;

    private InvoiceTypePopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_invoice_type_pop, null);
        // The focusable flag passed here, combined with outside touch and a background drawable,
        // lets taps outside the sheet dismiss it.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setFocusable(true); // 这个很重要
        // A measure with spec 0 (UNSPECIFIED) lets the content compute its natural size before it
        // is shown.
        view.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        initAdapter(view);

        clParent = view.findViewById(R.id.cl_parent);
        tvTitle = view.findViewById(R.id.tv_title);
        TextView tvClose = view.findViewById(R.id.tv_Close);

        GradientDrawableHelper.whit(clParent).setColor(R.color.mba_f2f0f0).setCornerRadius(
                MBADimension.dip2px(20), MBADimension.dip2px(20), 0, 0);

        GradientDrawableHelper.
                whit(tvClose).setCornerRadius(MBADimension.dip2px(12));

        // 点击关闭时，关闭弹窗
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every dismissal path, so the shade added in show() is always removed and the
        // listener is called only once a section has been picked.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 修改背景阴影
                WikiPlayHelper.with(activity).cancelBackground();
                if (listener != null && clickModel != null) {
                    listener.click(clickModel);
                }
            }
        });
    }

    private void initAdapter(View view) {
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PopNormalAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items that are not SectionModel still dismiss the sheet but leave clickModel
                // unchanged.
                MBAMulModel model = adapter.getDataList().get(position);
                if (model instanceof SectionModel) {
                    clickModel = (SectionModel) model;
                }
                dismiss();
            }
        });
    }

    public static InvoiceTypePopHelper with(Activity activity) {
        return new InvoiceTypePopHelper(activity);
    }


    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Appends rather than replaces, so calling it twice duplicates entries. The data reaches the
     * adapter only when show() runs.
     */
    public InvoiceTypePopHelper setDataList(List<SectionModel> list) {
        this.list.addAll(list);
        return this;
    }

    /**
     * Returns the PopupWindow instead of this helper, so it ends a fluent chain.
     */
    public PopupWindow setOnSectionModelClickListener(OnSectionModelClickListener listener) {
        this.listener = listener;
        return popuWindow;
    }

    public InvoiceTypePopHelper setSelectModel(SectionModel model) {
        adapter.setSelectModel(model);
        return this;
    }

    /**
     * The visible text comes from titleOrder, and the sheet background is recolored.
     */
    public InvoiceTypePopHelper setTitle(String title, String titleOrder) {
        tvTitle.setText(titleOrder);
        GradientDrawableHelper.whit(clParent).setColor(R.color.mba_base_100);
        return this;
    }


    /**
     * Adds the shade before showing, anchors the popup at the bottom of the activity's content
     * view, then fills the adapter.
     */
    public InvoiceTypePopHelper show() {
        //生成背景阴影
        WikiPlayHelper.with(activity).addBackground();
        View rootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        adapter.setDataList(list);
        return this;
    }


}
