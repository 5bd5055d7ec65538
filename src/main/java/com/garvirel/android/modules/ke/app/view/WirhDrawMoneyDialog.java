/*
 * Shows a dialog where the user types an amount and submits it as a withdrawal through
 * CourseService. A caller gets an instance from with(), may set cancelability and a result
 * listener, then calls show(). The constructor has already inflated the layout, built the dialog
 * and wired both buttons. Confirm closes the dialog before the request starts. The loading
 * indicator stays up until either callback hides it, and the result listener runs only when the
 * service reports success.
 */
package com.garvirel.android.modules.ke.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.service.CourseService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

public class WirhDrawMoneyDialog {

    /**
     * Kept so publicWithdraw can attach the loading dialog to the same activity after this dialog
     * is gone.
     */
    private Activity activity;
    private EditText etMoney;
    private Dialog dialog;
    /**
     * Called from the success callback without a null check, so it must be set through
     * setOnClickResult before the user can confirm.
     */
    private OnClickResult onClickResult;

    /**
     * Private, so instances come only from with(), which builds the whole dialog at once.
     */
    private WirhDrawMoneyDialog(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(2131493215, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);

        builder.setView(view);
        dialog = builder.create();

        etMoney = (EditText) view.findViewById(R.id.et_money);
        // Applies a solid background colour to the amount field through the helper, using a colour
        // resource.
        GradientDrawableHelper.whit(etMoney)
                .setColor(2131099956);


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so validation failures and the request both report
                // through toasts after it is gone.
                dismiss();
                publicWithdraw();
            }
        });

    }

    /**
     * Trims the input before checking it, so "  " becomes "" and only shows a toast without
     * calling the service; any other text, such as "12.5", is sent as-is.
     */
    private void publicWithdraw() {
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(CourseService.class).publicWithdraw(money, new MBAUICallback<Object>() {
            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                MBALoadingDialog.hideProgressDislog();
            }

            @Override
            public void onSuccess(Boolean ping, Object obj) {
                // The listener runs before the progress dialog is hidden, so anything it opens
                // appears while the indicator is still up.
                onClickResult.onResult();
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }

    public static WirhDrawMoneyDialog with(Activity activity) {
        return new WirhDrawMoneyDialog(activity);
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
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public WirhDrawMoneyDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public WirhDrawMoneyDialog setOnClickResult(OnClickResult onClickResult) {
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
