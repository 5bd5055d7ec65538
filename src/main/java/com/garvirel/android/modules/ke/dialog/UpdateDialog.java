/*
 * Shows an app-update prompt whose text comes from one of three setParams overloads. One overload
 * fills version, formatted size, date and feature text from an ApkDownLoadInfo. Button texts and
 * click handlers can be replaced through the fluent setters. show() registers a one-shot layout
 * pass that sizes the scroll area to the content, capped at 300dp. It then sets
 * Constant.GlobalField.hasDialogShow to true before showing. A dismiss listener clears the flag on
 * every kind of closing. The views are looked up in init, so the setters are valid as soon as
 * with() returns.
 */
package com.garvirel.android.modules.ke.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.Constant;
import com.garvirel.android.modules.main.app.model.ApkDownLoadInfo;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.utils.CacheUtil;
import com.garvirel.framework.utils.MBADimension;

public class UpdateDialog {
    private Activity activity;
    private Dialog dialog;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvVersion;
    private TextView tvSize;
    private TextView tvDate;
    /**
     * Its height is set from ll_content's measured height in reSetDialogHight, so long release
     * notes scroll instead of stretching the dialog.
     */
    private NestedScrollView scrollview;
    private LinearLayout ll_content;

    /**
     * Fills the title and content views only. The version, size and date views keep their layout
     * defaults.
     */
    public UpdateDialog setParams(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        return this;
    }

    public UpdateDialog setParams(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * Replaces the title with fixed text and shows the file length converted by
     * CacheUtil.getFormatSize. The date is prefixed with fixed text and formatted by
     * FormatHelper.formatDate3. The feature string goes into the content view.
     */
    public UpdateDialog setParams(ApkDownLoadInfo apkDownLoadInfo) {
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvVersion.setText(apkDownLoadInfo.getVersion());
        tvSize.setText(CacheUtil.getFormatSize(apkDownLoadInfo.getFileLength()));
        tvDate.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}) + FormatHelper.formatDate3(apkDownLoadInfo.getDate()));
        String feature = apkDownLoadInfo.getFeature();
        tvContent.setText(feature);

        return this;
    }

    private UpdateDialog(Activity activity) {
        init(activity);
    }
    private void init(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(2131493213, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131886659);

        builder.setView(view);
        dialog = builder.create();

        tvTitle = (TextView) view.findViewById(R.id.tv_ti);
        tvContent = (TextView) view.findViewById(R.id.tv_con);
        tvCancel = (TextView) view.findViewById(R.id.btn_no);
        tvConfirm = (TextView) view.findViewById(R.id.btn_yes);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        scrollview = (NestedScrollView) view.findViewById(R.id.scrollview);
        // This default only closes the dialog. setOnleftClick replaces it, and then the caller's
        // listener must close the dialog itself.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Fires for every way the dialog closes, including the cancel button, back press and
        // dismiss(), so the shared flag is cleared on each path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Constant.GlobalField.hasDialogShow = false;
            }
        });
    }

    // Fits the scroll area to the content, capped at 300dp
    private void reSetDialogHight() {
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself first so later layouts, including the one triggered by
                        // setLayoutParams below, do not run the sizing again.
                        tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
                        int llContentHeight = ll_content.getMeasuredHeight();
                        int maxHeight = MBADimension.dip2px(300f);
                        // For example, if 300dp converts to 600px: content measuring 800px gives
                        // the scroll area 600px and it scrolls, while content measuring 400px
                        // gives it 400px.
                        if (llContentHeight > maxHeight) {
                            layoutParams.height = maxHeight;
                        } else {
                            layoutParams.height = llContentHeight;
                        }
                        scrollview.setLayoutParams(layoutParams);
                    }
                });
    }


    public static UpdateDialog with(Activity activity) {
        return new UpdateDialog(activity);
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

    /**
     * Null or empty arguments leave that button's existing text unchanged, so either side can be
     * changed alone.
     */
    public UpdateDialog setButtonContent(String leftContent, String rightContent) {
        if (!TextUtils.isEmpty(leftContent)) {
            tvCancel.setText(leftContent);
        }
        if (!TextUtils.isEmpty(rightContent)) {
            tvConfirm.setText(rightContent);
        }
        return this;
    }

    public UpdateDialog setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The confirm button has no default listener, so it does nothing until this is called.
     */
    public UpdateDialog setOnRightClick(View.OnClickListener onRightClickListener) {
        tvConfirm.setOnClickListener(onRightClickListener);
        return this;
    }

    public UpdateDialog setOnleftClick(View.OnClickListener onleftClickListener) {
        tvCancel.setOnClickListener(onleftClickListener);
        return this;
    }

    public Dialog show() {
        // Registered before show() so the listener catches the first layout pass of the newly
        // shown dialog.
        reSetDialogHight();
        Constant.GlobalField.hasDialogShow = true;
        dialog.show();

        return dialog;
    }

}
