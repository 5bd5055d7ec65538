/*
 * Wraps an AlertDialog built from the dialog_one layout, with a title view and a single confirm
 * button that dismisses it. A caller gets an instance from with(activity), fills the texts through
 * setParams, then calls show; create hands back the built dialog without showing it.
 */
package com.garvirel.framework.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.comment.R;

public class OneButtonDialog {

    private Dialog dialog;
    private Activity activity;
    private TextView tvTitle;
    private TextView tvConfirm;

    private OneButtonDialog(Activity activity) {
        init(activity);
    }

    /** 初始化 dialog */
    private void init(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent because the builder hosts the view, and the dialog is built
        // once here and reused by each later show or dismiss call.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_one, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();

        tvTitle = view.findViewById(R.id.one_tv_title);
        tvConfirm = view.findViewById(R.id.one_tv_confirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static OneButtonDialog with(Activity activity) {
        return new OneButtonDialog(activity);
    }

    public Dialog create() {
        return dialog;
    }

    public Dialog dismiss() {
        dialog.dismiss();
        return dialog;
    }

    public boolean isShowing() {
        // dialog is assigned in the constructor, so the null check only matters if init failed
        // part way.
        return (dialog == null ? false : dialog.isShowing());
    }

    public OneButtonDialog setParams(String title, String confirm) {
        tvTitle.setText(title);
        tvConfirm.setText(confirm);
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
