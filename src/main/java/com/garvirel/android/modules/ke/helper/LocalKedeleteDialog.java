/*
 * Confirmation dialog with a title and three buttons: cancel, delete all and delete item.
 * with(activity) inflates the layout and wires the buttons, setContent sets the title,
 * setClickListener sets the callbacks, and show displays the dialog. Each button dismisses the
 * dialog first; the two delete buttons then call the listener, so it must be set before either is
 * pressed or the call throws a NullPointerException.
 */
package com.garvirel.android.modules.ke.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;

public class LocalKedeleteDialog {
    private Dialog dialog;
    private TextView tvContent;
    private ClickListener clickListener;

    private LocalKedeleteDialog(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        // The layout is inflated with a null root, so its root layout params are not applied; the
        // AlertDialog provides the window.
        View content = activity.getLayoutInflater().inflate(R.layout.common_dialog_vertical_btn, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(content);
        dialog = builder.create();
        // The title view is kept so that setContent can change its text after construction.
        tvContent = content.findViewById(R.id.tv_title);

        content.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        content.findViewById(R.id.tv_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickListener.deleteAll();
            }
        });

        content.findViewById(R.id.tv_delete_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickListener.deleteItem();
            }
        });
    }


    public static LocalKedeleteDialog with(Activity activity) {
        return new LocalKedeleteDialog(activity);
    }


    public LocalKedeleteDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public LocalKedeleteDialog setContent(String title) {
        tvContent.setText(title);
        return this;
    }


    /**
     * Returns the shown Dialog so the caller can dismiss it or attach listeners.
     */
    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public interface ClickListener {
        void deleteAll();

        void deleteItem();
    }
}
