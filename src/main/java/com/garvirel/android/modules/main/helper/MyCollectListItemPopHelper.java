/*
 * Shows a small popup next to a collected-list item with a delete action and an optional send
 * action whose label is popType. Callers build it with with(), optionally register a listener and
 * call setNoDelete, then call show(itemView). show records the item view, highlights its
 * background while the popup is open and places the popup above or below the item according to its
 * screen position. Dismissing puts the item's light-grey rounded background back. A click closes
 * the popup first and then reports a numeric code to the listener: 1 for delete, 2 or 3 for send
 * depending on popType.
 */
package com.garvirel.android.modules.main.helper;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;

public class MyCollectListItemPopHelper implements View.OnClickListener {

    /**
     * Reused buffer for getLocationOnScreen; index 1 receives the item's top y on screen in
     * pixels.
     */
    int[] location = new int[2];
    private PopupWindow popuWindow;
    private Activity activity;
    private View itemView;
    private OnDeleteOrEditClickListener listener;
    private TextView tvDelete;
    private View popupView;
    private String popType;


    private MyCollectListItemPopHelper(Activity activity, String popType) {
        this.activity = activity;
        this.popType = popType;
        init();
    }

    private void init() {
        popupView = activity.getLayoutInflater().inflate(R.layout.my_collect_list_item_popu, null);
        popuWindow = new PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupView.setFocusable(true);
        // Measuring with zero specs gives the content a measured size before the first show.
        popupView.measure(0, 0);
        popuWindow.setOutsideTouchable(true);
        // A non-null background is set together with outside-touchable so the focusable window can
        // be closed by touching outside it.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        tvDelete = popupView.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        TextView tvSend = popupView.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        tvSend.setText(popType);
        // When popType equals this fixed label, the send row and its divider are hidden and only
        // delete remains.
        if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), popType)) {
            tvSend.setVisibility(View.GONE);
            popupView.findViewById(R.id.divider_send).setVisibility(View.GONE);
        }
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the highlight that show() applies; itemView is only assigned in show(),
                // so this relies on the popup having been shown through show().
                GradientDrawableHelper.whit(itemView).setCornerRadius(MBADimension.dip2px(5)).setColor(R.color.color_F5F5F5);
            }
        });

    }

    public static MyCollectListItemPopHelper with(Activity activity, String popType) {
        return new MyCollectListItemPopHelper(activity, popType);
    }

    public PopupWindow create() {
        return popuWindow;
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so the item's background is already
        // restored when the callback fires.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_send:
                // Send maps to code 2 or 3 according to which fixed label popType matches; for any
                // other popType a send tap reports nothing.
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), popType) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), popType)) {
                    listener.onPopuClick(2);
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), popType)) {
                    listener.onPopuClick(3);
                }
                break;
            case R.id.tv_delete:
                listener.onPopuClick(1);
                break;
        }
    }

    /**
     * Hides the delete row; call it after with() and before show().
     */
    public void setNoDelete() {
        tvDelete.setVisibility(View.GONE);
    }

    public void setOnDeleteOrEditClickListener(OnDeleteOrEditClickListener listener) {
        this.listener = listener;
    }

    public MyCollectListItemPopHelper show(View itemView) {
        this.itemView = itemView;
        itemView.getLocationOnScreen(location);
        // Integer division happens first: on a 2000 px tall screen the threshold is 2000/4*3 =
        // 1500, so an item whose top is at y 1600 gets the popup placed above it.
        if (location[1] > (MBADimension.getScreenHight() / 4 * 3)) {
            // Remeasured because the y below subtracts the popup's measured height from the item's
            // top, which puts the popup's bottom edge at the item's top.
            popupView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
            //显示PopupWindow
            popuWindow.showAtLocation(itemView,
                    Gravity.NO_GRAVITY,
                    MBADimension.dip2px(210),
                    (location[1] - popupView.getMeasuredHeight()));


        } else {
            // Otherwise the popup drops down from the item, shifted 210 dp right and 28 dp up so
            // it overlaps the item's lower edge.
            popuWindow.showAsDropDown(itemView, MBADimension.dip2px(210), -MBADimension.dip2px(28));
        }
        // Highlight applied while the popup is open; the dismiss listener reverts it.
        GradientDrawableHelper.whit(itemView).setCornerRadius(MBADimension.dip2px(5)).setColor(R.color.c_F2F5FA);
        return this;
    }

    /**
     * Receives 1 for delete, and 2 or 3 for send.
     */
    public interface OnDeleteOrEditClickListener {
        void onPopuClick(int type);
    }
}
