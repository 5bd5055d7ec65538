/*
 * Shows a modal prompt that asks the user to turn on app notifications, built through a fluent
 * chain. with() inflates the layout and wires both buttons, the setters store options, and show()
 * builds a new Dialog from them. create(), dismiss() and isShowing() act on that Dialog, so before
 * show() they return null, do nothing, or report false. Showing sets the shared
 * Constant.GlobalField.hasDialogShow flag to true, and only the default dismiss listener sets it
 * back to false.
 */
package com.garvirel.android.modules.main.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.CustomEventUtil;

public class NotificationDialog implements View.OnClickListener {

    private View view;
    private Activity activity;
    private Dialog dialog;
    /**
     * Read only by show(), so set it before show() for it to take effect; by default back presses
     * and outside taps do not close the dialog.
     */
    private boolean cancelAble = false;
    private DialogInterface.OnDismissListener dismissListener;


    private NotificationDialog(Activity activity) {
        init(activity);
    }


    private void init(Activity activity) {
        this.activity = activity;

        // Inflated once per helper with no parent; show() places this same view into the Dialog it
        // creates.
        view = activity.getLayoutInflater().inflate(R.layout.layout_dialog_notification, null);

        View btnRequest = view.findViewById(R.id.btn_right);
        btnRequest.setOnClickListener(this);

        View btnCancel = view.findViewById(R.id.btn_left);
        btnCancel.setOnClickListener(this);
    }


    public static NotificationDialog with(Activity activity) {
        return new NotificationDialog(activity);
    }


    public Dialog create() {
        return dialog;
    }


    /**
     * Returns the dialog even after dismissing it, or null if show() was never called.
     */
    public Dialog dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

        return dialog;
    }


    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right button stores a flag in the account helper, records an event, then asks
            // NotificationHelper to open the system notification settings, which it skips when
            // notifications are already enabled; the dialog closes either way.
            case R.id.btn_right:
                MBAAccountHelper.setIsNeedCheckNotification(true);
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                NotificationHelper.requestNotificationEnable(activity.getApplicationContext());
                dismiss();
                break;

            // The left button only records an event and closes the dialog.
            case R.id.btn_left:
                CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dismiss();
                break;
        }
    }

    //******************************************************************************************************
    //-------------------------------------调用方法---------------------------------------------------------
    //******************************************************************************************************

    /**
     * 设置是否可点边空白处或点击返回退出，默认否
     */
    public NotificationDialog setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;

        return this;
    }


    /**
     * 设置关闭回调
     */
    public NotificationDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;

        return this;
    }


    @SuppressLint("CheckResult")
    public NotificationDialog show() {
        dialog = new Dialog(activity, R.style.AlertActivityStyle);
        dialog.setContentView(view);
        dialog.setCancelable(cancelAble);

        // A listener from the caller replaces the default one, so the caller then decides whether
        // hasDialogShow is reset.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Constant.GlobalField.hasDialogShow = false;
                }
            });
        }

        dialog.show();
        // Set once show() returns; the default listener clears it when the dialog is dismissed.
        Constant.GlobalField.hasDialogShow = true;

        return this;
    }
}
