package com.garvirel.framework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading dialog of the app: a spinner shown while a request runs, hidden when it ends.
 */
public class MBALoadingDialog {

    /**
     * Only one dialog exists at a time. It holds the context of the screen that showed it until it
     * is hidden.
     */
    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, true);
    }

    /** A dialog that the back key closes, telling the listener. */
    public static void showProgressDialog(Context context, DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(context, true);
        if (dialog != null) {
            dialog.setOnCancelListener(onCancelListener);
        }
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        // Any earlier dialog is closed first, so two never stack.
        hideProgressDislog();
        // A null context or a finishing Activity cannot take a dialog. Nothing is shown, and
        // dialog stays null.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        // A touch outside never closes the dialog. The back key closes it only when it is
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The background is transparent, so only the spinner shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /** Closes the dialog; one whose screen's window is already gone is only let go. */
    public static void hideProgressDislog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException windowGone) {
                // the screen that showed it has gone with its window
            }
        }
        // Cleared even when the dialog was not showing, for example after the back key cancelled
        // it.
        dialog = null;
    }
}
