/*
 * Presents a bottom sheet listing class-fee options sorted by amount, largest first, and reports
 * the chosen option to an OnSelectClickListener. A typical flow is with(), then setData, then
 * setParam, then setOnSelectClickListener and finally show(). Tapping a row closes the sheet. A
 * tap on the row that is already selected reports position -1 with null data, which clears the
 * selection. show() dims the screen through WikiPlayHelper.addBackground, and onDismiss removes
 * that dim however the sheet was closed.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.adapter.CoursePayClassAdapter;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.passport.model.KeOrderPayModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CourseClassFeePopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow payPopuWindow;
    private View llBanFei;
    private Activity activity;
    private RecyclerView recyclerView;
    private CoursePayClassAdapter adapter;
    private OnSelectClickListener listener;
    private List<KeOrderPayModel.Ke_classEntity> classList;
    /**
     * The index of the current selection within the sorted list. It stays 0 until setParam is
     * called, so without setParam a tap on the first row counts as clearing the selection.
     */
    private int selectClassFeePosition;

    private CourseClassFeePopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        llBanFei = activity.getLayoutInflater().inflate(R.layout.course_class_fee_pop_helper, null);
        payPopuWindow = new PopupWindow(llBanFei, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        llBanFei.setFocusable(true);
        // Measures with UNSPECIFIED specs so the content has its natural size before the sheet is
        // shown.
        llBanFei.measure(0, 0);
        payPopuWindow.setOutsideTouchable(true);
        payPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        payPopuWindow.setAnimationStyle(R.style.CollectPopupWindowAnim);
        // Fires for every close: outside touch, cancel and row selection. This lets onDismiss
        // always undo the dim.
        payPopuWindow.setOnDismissListener(this);
        llBanFei.findViewById(R.id.tvCancle).setOnClickListener(this);
        initData();
    }


    private void initData() {
        recyclerView = (RecyclerView) llBanFei.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CoursePayClassAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener must already be set, because it is dereferenced here. Example: with
                // selection 2, tapping row 2 reports (-1, null), while tapping row 0 reports (0,
                // the first entry). The sheet closes in both cases.
                if (selectClassFeePosition == position) {
                    listener.select(-1, null);
                } else {
                    // Positions line up with classList because setData gives the adapter the same
                    // sorted list object.
                    KeOrderPayModel.Ke_classEntity classEntity = classList.get(position);
                    listener.select(position, classEntity);
                }
                dismiss();
            }
        });
    }


    public static CourseClassFeePopHelper with(Activity activity) {
        return new CourseClassFeePopHelper(activity);
    }

    public PopupWindow create() {
        return payPopuWindow;
    }

    public void dismiss() {
        if (payPopuWindow != null && payPopuWindow.isShowing())
            payPopuWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                dismiss();
                break;

        }

    }

    @Override
    public void onDismiss() {
        // Removes the background added in show().
        WikiPlayHelper.with(activity).cancelBackground();
    }


    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.listener = listener;

    }

    /**
     * The position must refer to the sorted order from setData. The total and the position are
     * passed to the adapter, which uses them for display.
     */
    public CourseClassFeePopHelper setParam(double totalMoney, int selectClassFeePosition) {
        this.selectClassFeePosition = selectClassFeePosition;
        adapter.setTotalMoney(totalMoney, selectClassFeePosition);
        return this;
    }

    /**
     * Sorts the caller's list in place, so the caller sees it reordered. Amounts are parsed as
     * floats, so a non-numeric amount throws NumberFormatException. Example: "199", "299" and "99"
     * become 299, 199, 99. Collections.sort is stable, so equal amounts keep their original
     * relative order.
     */
    public CourseClassFeePopHelper setData(List<KeOrderPayModel.Ke_classEntity> list) {
        //从高到低排序
        Collections.sort(list, new Comparator<KeOrderPayModel.Ke_classEntity>() {
            @Override
            public int compare(KeOrderPayModel.Ke_classEntity o1, KeOrderPayModel.Ke_classEntity o2) {
                if (Float.parseFloat(o1.getAmount()) > Float.parseFloat(o2.getAmount())) {
                    return -1;
                } else if (Float.parseFloat(o1.getAmount()) < Float.parseFloat(o2.getAmount())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        this.classList = list;
        adapter.setDataList(list);
        return this;
    }

    /**
     * Adds the dim before showing. The sheet is anchored to the bottom of the anchor view's
     * window.
     */
    public CourseClassFeePopHelper show(View llParent) {
        WikiPlayHelper.with(activity).addBackground();
        payPopuWindow.showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * A position of -1 with null data means the selection was cleared. Any other position indexes
     * the sorted list.
     */
    public interface OnSelectClickListener {
        void select(int position, KeOrderPayModel.Ke_classEntity data);
    }
}
