/*
 * Builds a two-button confirm dialog with a title, content text, a left cancel button and a right
 * confirm button. with() inflates and wires it at once; setParams and the button setters change
 * views and return this for chaining, and show() displays it and returns the Dialog. By default
 * the left button dismisses, while the right one does nothing unless a callback was given to
 * with() or set later.
 */
package com.garvirel.framework.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;

@Deprecated
public class AskDialog {
    /**
     * Holds whatever Context built the dialog, not only an Activity.
     */
    private Context activity;
    private Dialog dialog;
    private TextView tvTitle,tvContent,tvCancel,tvConfirm;
    public AskDialog setParams(String title,String content){
        tvTitle.setText(title);
        tvContent.setText(content);
        return this;
    }
    public AskDialog setParams(String content){
        // The title is set to a fixed string decoded at runtime, replacing any earlier title.
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvContent.setText(content);
        return this;
    }

    private AskDialog(Context activity, View.OnClickListener callback) {
            init(activity,callback);
    }

    private void init(final Context activity, View.OnClickListener callback) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_ask, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(contentView);
        dialog = builder.create();
        tvTitle = contentView.findViewById(R.id.ask_tv_title);
        tvContent = contentView.findViewById(R.id.ask_tv_content);
        tvCancel = contentView.findViewById(R.id.ask_tv_cancel);
        tvConfirm = contentView.findViewById(R.id.ask_tv_confirm);
        // with(Context) passes null here, so the confirm button has no listener until
        // setOnRightClick or hideLeftButtonNoraml sets one.
        if (callback != null) {
            tvConfirm.setOnClickListener(callback);
        }
        // Default cancel behaviour: dismiss only. setOnleftClick replaces it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

    public static AskDialog with(Activity activity, View.OnClickListener callback) {
        // The callback becomes the confirm button's click listener.
        return new AskDialog(activity, callback);
    }

    public static AskDialog with(Context context) {
        return new AskDialog(context, null);
    }

    /**
     * 通过setParams 方法传参 之后调用
     *
     */
    public Dialog create() {
        // Returns the built dialog without showing it.
        return dialog;
    }

    /**
     * 通过setParams 方法传参 之后调用
     *
     */
    public Dialog  dismiss() {
        // Returns the dialog after dismissing it, so it can be shown again later.
        dialog.dismiss();
        return dialog;
    }

    /**
     * 通过setParams 方法传参 之后调用
     *
     */
    public boolean isShowing() {
        // Returns false rather than failing when no dialog exists.
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public AskDialog setButtonContent(String textLeft, String textRight){
        // A null or empty argument keeps that button's current text. setRightContent relies on
        // this by passing null for the left.
        if (!TextUtils.isEmpty(textLeft)) {
            tvCancel.setText(textLeft);
        }
        if (!TextUtils.isEmpty(textRight)) {
            tvConfirm.setText(textRight);
        }
        return this;
    }

    public AskDialog setOnRightClick(View.OnClickListener click){
        // Replaces any earlier confirm listener, including the callback passed to with().
        tvConfirm.setOnClickListener(click);
        return this;
    }

    public AskDialog setOnleftClick(View.OnClickListener click){
        // Replaces the default dismiss, so the new listener must close the dialog itself if it
        // should close.
        tvCancel.setOnClickListener(click);
        return this;
    }

    public AskDialog setRightContent(String textRight){
        return setButtonContent(null, textRight);
    }

    public AskDialog setCancelAble(boolean cancelable){
        // One flag controls both the back key and taps outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Only the right button stays. */
    public AskDialog hideLeftButton(){
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    /** Only the right button stays, and a tap on it also closes the dialog. */
    public AskDialog hideLeftButtonNoraml(){
        hideLeftButton();
        // Overwrites any confirm listener set before. A later setOnRightClick would in turn drop
        // this dismiss.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public AskDialog setDialogDiss(DialogInterface.OnDismissListener listener){
        // The listener runs on every dismiss, whichever button or action caused it.
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * 通过setParams 方法传参 之后调用
     *
     */
    public Dialog show() {
        // Shows the dialog built in the constructor; setParams and the button setters should run
        // first so the views are filled in.
        dialog.show();
        return dialog;
    }

}
