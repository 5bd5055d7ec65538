/*
 * Wraps an AlertDialog built from an inflated layout that has an open image and a close image.
 * with(activity) builds it at once and raises the shared Constant.GlobalField.hasDialogShow flag
 * before show is called; nothing in this class lowers it. Close only dismisses. Open logs two
 * events, asks MBARouterManager to open a route for a result from the activity, then dismisses.
 * The remaining methods forward to the one Dialog, and setCancelAble returns this for chaining.
 */
package com.garvirel.android.modules.wiki.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

/**
 * 维客 开通会员弹窗
 */

public class OpenVipDialog {

    private Dialog dialog;

    private OpenVipDialog(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {

        // Inflated with no parent, so the inflater ignores the root view's layout attributes.
        View dialogView = activity.getLayoutInflater().inflate(2131493198, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);
        builder.setView(dialogView);
        dialog = builder.create();

        ImageView open = (ImageView) dialogView.findViewById(2131296459);
        ImageView close = (ImageView) dialogView.findViewById(2131297433);

        // Set during construction rather than in show, so it is raised even if the dialog is never
        // displayed.
        Constant.GlobalField.hasDialogShow = true;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        open.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomEventUtil.setCustomEvent(activity, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                ClickEventHelper.clickGoWikiVipOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The passed activity is the one handed to openForResult.
                MBARouterManager.getInstance().openForResult(activity,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Dismissal comes after both events and the route call.
                dismiss();
            }

        });

    }

    public static OpenVipDialog with(Activity activity) {
        return new OpenVipDialog(activity);
    }

    /**
     * Returns the dialog built in init without showing it.
     */
    public Dialog create() {
        return dialog;
    }

    public Dialog dismiss() {
        dialog.dismiss();
        return dialog;
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Forwards to Dialog.setCancelable and returns this, so it can be chained between with and
     * show.
     */
    public OpenVipDialog setCancelAble(boolean cancelAble) {
        dialog.setCancelable(cancelAble);
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

}
