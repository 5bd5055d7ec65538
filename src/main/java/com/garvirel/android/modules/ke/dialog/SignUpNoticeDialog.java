/*
 * Shows a sign-up notice with a rounded sign-up button and a close button. Sign-up hands control
 * to the caller's listener and then closes the dialog. Close only closes it. As in other dialogs
 * of this style, the inflated view is not given to the builder. show() sets it as the window
 * content right after the dialog appears. Callers create it with with(), set the listener and
 * optionally cancelability, then call show().
 */
package com.garvirel.android.modules.ke.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.framework.helper.GradientDrawableHelper;

public class SignUpNoticeDialog {
    private Dialog dialog;
    /**
     * Kept for show(), which installs it into the window only after the dialog is displayed.
     */
    private View view;
    private SignUpClickLister signUpClickLister;

    private SignUpNoticeDialog(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        view = activity.getLayoutInflater().inflate(2131493210, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);

        dialog = builder.create();

        TextView tvSignUp = (TextView) view.findViewById(R.id.tv_signUp);
        GradientDrawableHelper gradientDrawableHelper = GradientDrawableHelper.whit(tvSignUp);
        // Rounds the sign-up button's background with a corner radius of 50.
        gradientDrawableHelper.setCornerRadius(50f);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check before the dialog closes, so
                // setSignUpClickLister must be called before show().
                signUpClickLister.onClickDialogSignUp();
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public static SignUpNoticeDialog with(Activity activity) {
        return new SignUpNoticeDialog(activity);
    }

    public Dialog create() {
        return dialog;
    }

    public Dialog dismiss() {
        dialog.dismiss();
        return dialog;
    }

    public boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public SignUpNoticeDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public SignUpNoticeDialog setSignUpClickLister(SignUpClickLister signUpClickLister) {
        this.signUpClickLister = signUpClickLister;
        return this;
    }

    public Dialog show() {
        dialog.show();
        // Set after show() because AlertDialog installs its own layout when first shown, which
        // would replace earlier content.
        dialog.getWindow().setContentView(view);

        return dialog;
    }

    public interface SignUpClickLister {
        void onClickDialogSignUp();
    }
}
