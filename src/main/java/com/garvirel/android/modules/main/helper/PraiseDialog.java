/*
 * Shows a modal dialog asking the user to rate the app, with three buttons whose choices are
 * reported to PraiseHelper. It follows the same fluent pattern as the other dialog helpers: with()
 * inflates and wires the view, the setters store options, and show() builds a new Dialog from
 * them. Before building, show() tells PraiseHelper the dialog was shown, and after showing it sets
 * the shared hasDialogShow flag. create(), dismiss() and isShowing() act on that Dialog and return
 * null, do nothing, or report false before show().
 */
package com.garvirel.android.modules.main.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.SystemUtil;

public class PraiseDialog implements View.OnClickListener {


    private View view;
    private Activity activity;
    private Dialog dialog;
    /**
     * Read only by show(); by default the dialog cannot be cancelled by back or outside taps.
     */
    private boolean cancelAble = false;
    private DialogInterface.OnDismissListener dismissListener;


    private PraiseDialog(Activity activity) {
        init(activity);
    }


    private void init(Activity activity) {
        this.activity = activity;

        view = activity.getLayoutInflater().inflate(R.layout.layout_dialog_praise, null);

        TextView btnEvaluate = view.findViewById(R.id.tv_praise);
        // Rounds the rate button's background with a corner radius of 100.
        GradientDrawableHelper.whit(btnEvaluate).setCornerRadius(100.0F);
        btnEvaluate.setOnClickListener(this);

        View btnRequest = view.findViewById(R.id.btn_sure);
        btnRequest.setOnClickListener(this);

        View btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
    }


    public static PraiseDialog with(Activity activity) {
        return new PraiseDialog(activity);
    }


    public Dialog create() {
        return dialog;
    }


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
            // The rate button passes false to cancelEvaluate, records a click event and hands off
            // to SystemUtil.evaluateApp.
            case R.id.tv_praise:
                PraiseHelper.cancelEvaluate(false);
                ClickEventHelper.clickEvaluate(StringFog.decrypt(new byte[]{}, new byte[]{}));
                SystemUtil.evaluateApp();
                dismiss();

                break;

            // The confirm button also passes false, but opens a router path instead of rating.
            case R.id.btn_sure:
                PraiseHelper.cancelEvaluate(false);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dismiss();
                break;

            // Only the cancel button passes true to cancelEvaluate; every button then closes the
            // dialog.
            case R.id.btn_cancel:
                PraiseHelper.cancelEvaluate(true);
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
    public PraiseDialog setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;

        return this;
    }


    /**
     * 设置关闭回调
     */
    public PraiseDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;

        return this;
    }


    @SuppressLint("CheckResult")
    public PraiseDialog show() {
        // Called on every show(), before the Dialog is created.
        PraiseHelper.dialogShowed(true);

        dialog = new Dialog(activity, R.style.AlertActivityStyle);
        dialog.setContentView(view);
        dialog.setCancelable(cancelAble);
        // A listener from the caller replaces the default one that clears hasDialogShow on
        // dismissal.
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
        Constant.GlobalField.hasDialogShow = true;

        return this;
    }
}
