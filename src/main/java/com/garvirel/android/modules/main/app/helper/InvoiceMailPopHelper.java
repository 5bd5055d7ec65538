/*
 * Shows a centered popup in which the user types a mail address, then sends the invoice held in
 * invoiceId to it through MainService.sendEmail. A caller creates it with with(activity), sets the
 * id with setInvoiceId and opens it with show(parent). The constructor inflates the layout and
 * routes the cancel and confirm areas to onClick. show adds a background through WikiPlayHelper,
 * and onDismiss removes it again each time the window closes, whether by cancel, by success or by
 * an outside touch.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * 发票通邮箱接受
 */

public class InvoiceMailPopHelper implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity activity;
    private View view;
    private PopupWindow popuWindow;
    private EditText edMail;
    private String invoiceId;

    private InvoiceMailPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * An empty address only shows a toast; the format is not checked. Otherwise a loading dialog
     * appears and each callback hides it. invoiceId is sent as stored, null if setInvoiceId was
     * never called.
     */
    private void confirm() {
        String mail = edMail.getText().toString();
        if (TextUtils.isEmpty(mail)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        MBALoadingDialog.showProgressDialog(activity);
        BeanContext.getBean(MainService.class).sendEmail(invoiceId, mail, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, NormalDataModel normalDataModel) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Closing through dismiss() fires onDismiss, which removes the background added in
                // show.
                InvoiceMailPopHelper.this.dismiss();
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the popup stays open with the typed address, so the user can correct
                // it and confirm again.
                MBAToast.show(s);
            }
        });
    }

    private void init() {
        view = activity.getLayoutInflater().inflate(2131493840, null);
        // The last argument makes the window focusable so the EditText can take keyboard input;
        // with setOutsideTouchable and a non-null background, a touch outside also closes it.
        popuWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setOnDismissListener(this);
        GradientDrawableHelper.whit(view).setCornerRadius(MBADimension.dip2px(2f)).setColor(2131100387);
        edMail = view.findViewById(R.id.edMail);
        view.findViewById(R.id.layout_cancel).setOnClickListener(this);
        view.findViewById(R.id.layout_confirm).setOnClickListener(this);
    }

    public static InvoiceMailPopHelper with(Activity activity) {
        return new InvoiceMailPopHelper(activity);
    }

    /**
     * Checks that the window is showing first, so both the cancel area and the success callback
     * can call it.
     */
    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.layout_confirm:
                confirm();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();
    }

    public InvoiceMailPopHelper setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
        return this;
    }

    /**
     * Adds the background before showing, and onDismiss pairs it with cancelBackground. Returns
     * this so the calls can be chained.
     */
    public InvoiceMailPopHelper show(View parent) {
        WikiPlayHelper.with(activity).addBackground();
        popuWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return this;
    }
}
