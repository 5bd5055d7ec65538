/*
 * Bottom-aligned dialog offering change, unbind and cancel for a bound phone number or email,
 * built entirely in code. The constructor stacks four full-width text rows, pins the window to the
 * bottom at full width and routes taps to an ItemClick callback; setTitle, setMobile and
 * setItemClick are chained before show().
 */
package com.garvirel.android.modules.main.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.framework.utils.MBADimension;

/**
 * 已绑定手机号/邮箱的操作弹窗：更换、解绑、取消
 */
public class PhoneActionDialog {
    private final Dialog dialog;
    private final TextView tvTitle, tvChange, tvUnBind;
    /**
     * May stay null; tapping change or unbind then only closes the dialog.
     */
    private ItemClick itemClick;

    private PhoneActionDialog(Activity activity) {
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // Row order is title, change, unbind, cancel; the title row has no click listener.
        tvTitle = addItem(contentView, Color.GRAY);
        tvChange = addItem(contentView, Color.BLACK);
        tvUnBind = addItem(contentView, Color.RED);
        TextView tvCancel = addItem(contentView, Color.BLACK);
        tvCancel.setText("取消");
        dialog = new Dialog(activity);
        // Must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the window spans the screen width instead of the default
            // dialog width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvChange.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs.
            dialog.dismiss();
            if (itemClick != null) itemClick.onChange();
        });
        tvUnBind.setOnClickListener(v -> {
            dialog.dismiss();
            if (itemClick != null) itemClick.onUnBind();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Starts with phone-number wording; setMobile(false) switches both action rows to email.
        setMobile(true);
    }

    private TextView addItem(LinearLayout parent, int color) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        // 14dp above and below, converted to pixels, sets each row's tap height.
        int padding = MBADimension.dip2px(14);
        tv.setPadding(0, padding, 0, padding);
        parent.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public static PhoneActionDialog with(Activity activity) {
        return new PhoneActionDialog(activity);
    }

    public PhoneActionDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * true 手机号，false 邮箱
     */
    public PhoneActionDialog setMobile(boolean isMobile) {
        tvChange.setText(isMobile ? "更换手机号" : "更换邮箱");
        tvUnBind.setText(isMobile ? "解绑手机号" : "解绑邮箱");
        return this;
    }

    public PhoneActionDialog setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public interface ItemClick {
        void onChange();

        void onUnBind();
    }
}
