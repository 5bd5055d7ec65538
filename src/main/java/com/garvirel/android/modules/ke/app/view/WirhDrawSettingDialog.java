/*
 * Shows a dialog where the user picks a withdrawal account type with a radio group. The listener
 * keeps the choice in isPrivate. Confirm always closes the dialog. If the public option is chosen,
 * it also asks CourseService to create a public withdrawal account. On success it opens a router
 * destination and then notifies the result listener. A failure only shows the service's message.
 * The private choice makes no request and does not call the listener. Callers build it with
 * with(), optionally set cancelability and the listener, then call show().
 */
package com.garvirel.android.modules.ke.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;

public class WirhDrawSettingDialog {
    private Dialog dialog;
    /**
     * Starts true, so confirming without touching the radio group takes the private path.
     */
    private boolean isPrivate = true;
    /**
     * Used only on the public path's success callback, with no null check, so it must be set
     * before the user can pick public and confirm.
     */
    private OnClickResult onClickResult;

    private WirhDrawSettingDialog(Activity activity) {
        init(activity);
    }

    /**
     * Makes no local state change. All outcomes are handled in the callbacks, either a toast on
     * failure or navigation followed by the listener on success.
     */
    private void WithdrawCreateAccountPublic() {
        BeanContext.getBean(CourseService.class).WithdrawCreateAccountPublic(new MBAUICallback<Object>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean ping, Object obj) {
                // Navigation is started before the listener runs, so the caller is notified after
                // the new screen has been requested.
                MBARouterManager
                        .getInstance()
                        .open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                onClickResult.onResult();
            }
        });
    }

    private void init(Activity activity) {
        View view = activity.getLayoutInflater().inflate(2131493216, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);

        builder.setView(view);
        dialog = builder.create();

        RadioGroup group = (RadioGroup) view.findViewById(R.id.rg);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_private counts as public, so a third button in the
                // group would also select the public path.
                if (checkedId == R.id.rb_private) {
                    isPrivate = true;
                } else {
                    isPrivate = false;
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The private branch makes no service call and never reaches onClickResult.
                if (isPrivate) {
                    dismiss();
                } else {
                    WithdrawCreateAccountPublic();
                }
            }
        });

    }

    public static WirhDrawSettingDialog with(Activity activity) {
        return new WirhDrawSettingDialog(activity);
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

    public WirhDrawSettingDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public WirhDrawSettingDialog setOnClickResult(OnClickResult onClickResult) {
        this.onClickResult = onClickResult;
        return this;
    }

    public Dialog show() {
        dialog.show();

        return dialog;
    }

    public interface OnClickResult {
        void onResult();
    }
}
