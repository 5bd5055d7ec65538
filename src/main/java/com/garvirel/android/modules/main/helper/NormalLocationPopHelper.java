/*
 * Shows a popup anchored to an item that lists SectionModel entries in a RecyclerView and reports
 * the user's choice. Callers chain with() and setDataList, set a listener, then call
 * show(itemView). show positions the window with the same above-or-below rule as the other item
 * popups and then hands the accumulated list to the adapter. Tapping a SectionModel row reports
 * that model and dismisses. Every dismissal reports null, so after a selection the listener first
 * gets the model and then click(null).
 */
package com.garvirel.android.modules.main.helper;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.modules.ke.adapter.PopNormalAdapter;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.OnSectionModelClickListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBADimension;

import java.util.ArrayList;
import java.util.List;

public class NormalLocationPopHelper {

    int[] location = new int[2];
    private PopupWindow popuWindow;
    private Activity activity;
    private OnSectionModelClickListener listener;
    /**
     * Collects everything passed to setDataList and is never cleared, so repeated calls append.
     */
    private List<MBAMulModel> list = new ArrayList<>();
    private PopNormalAdapter adapter;
    private View itemView;
    private View popupView;

    private NormalLocationPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {

        popupView = activity.getLayoutInflater().inflate(R.layout.pop_normal_with_location, null);
        popuWindow = new PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupView.setFocusable(true);
        popupView.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView rvPop = popupView.findViewById(R.id.rv_pop);
        rvPop.setLayoutManager(new LinearLayoutManager(activity));
        rvPop.setAdapter(adapter = new PopNormalAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, taps are ignored completely and the popup stays open.
                if (listener == null) {
                    return;
                } else {
                    MBAMulModel item = adapter.getDataList().get(position);
                    // A row of any other model type is not reported but still closes the popup.
                    if (item instanceof SectionModel) {
                        listener.click((SectionModel) item);
                    }
                    dismiss();
                }
            }
        });
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener == null) {
                    return;
                } else {
                    // Sent on each dismissal, whether it comes from an outside touch, the back key
                    // or a row tap; null tells the listener the popup closed.
                    listener.click(null);
                }
            }
        });

    }

    public static NormalLocationPopHelper with(Activity activity) {
        return new NormalLocationPopHelper(activity);
    }

    public PopupWindow create() {
        return popuWindow;
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    /**
     * Appends instead of replacing; the adapter only receives the list when show() runs.
     */
    public NormalLocationPopHelper setDataList(List<SectionModel> list) {
        this.list.addAll(list);
        return this;
    }

    public void setOnSectionModelClickListener(OnSectionModelClickListener listener) {
        this.listener = listener;
    }

    public NormalLocationPopHelper show(View itemView) {
        this.itemView = itemView;
        itemView.getLocationOnScreen(location);
        // Same threshold as the other item popups: on a 2000 px screen, an item whose top is below
        // y 1500 gets the popup above it.
        if (location[1] > (MBADimension.getScreenHight() / 4 * 3)) {
            popupView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
            //显示PopupWindow
            popuWindow.showAtLocation(itemView,
                    Gravity.NO_GRAVITY,
                    MBADimension.dip2px(210),
                    (location[1] - popupView.getMeasuredHeight()));


        } else {
            // Drops down from the item, 210 dp to the right and overlapping it by 28 dp.
            popuWindow.showAsDropDown(itemView, MBADimension.dip2px(210), -MBADimension.dip2px(28));
        }
        // Binds the accumulated list to the adapter on each show.
        adapter.setDataList(list);
        return this;
    }
}
