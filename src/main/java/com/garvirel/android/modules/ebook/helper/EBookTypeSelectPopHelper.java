/*
 * Builds a drop-down popup that shows e-book categories as tags and reports which tag the user
 * tapped. The factory inflates the popup layout once and wires its tap handlers; setList then
 * gives the categories to the flow layout, and show anchors the popup below a view. A tag tap
 * first dismisses the popup and then passes the tapped position to the registered listener.
 * setList has to run before show for any tags to appear, and the listener only needs to be set
 * before the first tap.
 */
package com.garvirel.android.modules.ebook.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvirel.android.R;
import com.garvirel.android.modules.ebook.app.model.EBookTypeModel;
import com.garvirel.android.modules.ebook.view.EBookTypeFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * 选择电子书类型 pop 页面
 */

public class EBookTypeSelectPopHelper {

    /**
     * Holds the tag views; the same instance receives every list passed to setList.
     */
    private EBookTypeFlowLayout tagFlowLayout;
    private PopupWindow popuChooseCoupon;
    private OnSelectClickListener listener;
    private List<EBookTypeModel.DataBean> list;

    /**
     * Each call builds a new popup, so callers keep the returned helper to dismiss the window they
     * showed.
     */
    public static EBookTypeSelectPopHelper with(Activity activity) {
        return new EBookTypeSelectPopHelper(activity);
    }

    private EBookTypeSelectPopHelper(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(2131493835, null);
        // The final true makes the popup focusable; with outside-touchable and a non-null
        // background below, a touch outside the popup dismisses it.
        popuChooseCoupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setFocusable(true);
        popuChooseCoupon.setOutsideTouchable(true);
        popuChooseCoupon.setBackgroundDrawable(new BitmapDrawable());
        View viewBg = view.findViewById(R.id.m_ebook_type_flowlayout_bg);
        // The dimmed area around the tags also closes the popup.
        viewBg.setOnClickListener((View v) -> {
            dismiss();
        });
        tagFlowLayout = (EBookTypeFlowLayout) view.findViewById(R.id.m_ebook_type_flowlayout);
        // The popup is closed before the listener runs, so the listener can open another window
        // without this one on top.
        tagFlowLayout.setOnTagClickListener((View view1, int position, FlowLayout parent) -> {
            dismiss();
            if (null != listener) {
                listener.select(position);
            }
            return false;
        });
    }

    /**
     * Returns this for chaining; the flow layout builds a new adapter from the list on each call.
     */
    public EBookTypeSelectPopHelper setList(List<EBookTypeModel.DataBean> list) {
        this.list = list;
        tagFlowLayout.setAdapter(list);
        return this;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the popup is not showing, so it can be called more than once.
     */
    public void dismiss() {
        if (null != popuChooseCoupon && popuChooseCoupon.isShowing()) {
            popuChooseCoupon.dismiss();
        }
    }

    /**
     * 显示
     */
    public EBookTypeSelectPopHelper show(View parentView) {
        // Offsets of 0 place the popup's left edge at the anchor's left edge, directly below it.
        popuChooseCoupon.showAsDropDown(parentView, 0, 0);//设置popupWindow的显示位置
        return this;
    }

    /**
     * Returns the window built in the constructor; no new window is made.
     */
    public PopupWindow create() {
        return popuChooseCoupon;
    }

    public interface OnSelectClickListener {
        void select(final int position);
    }

}
