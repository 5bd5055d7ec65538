/*
 * Wraps an AlertDialog with a custom layout for entering a name, built through a fluent
 * with(...).setTitle(...).show() style chain. Tapping the confirm view or pressing the keyboard's
 * Go action runs one check: the text must be non-blank and at most 20 characters. Passing text
 * closes the dialog and goes to the confirm listener untrimmed. The layout is attached in show,
 * after the dialog is shown, and the input-method flag is cleared there.
 */
package com.garvirel.android.modules.keclass.pop;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAToast;

public class CreateDialog {
    private View view;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvCancle;
    private EditText etContent;
    private TextView tvConfirm;
    /**
     * It must be set before a valid confirm, because finish calls it without a null check.
     */
    private ClickConfirmListener clickConfirmListener;

    private CreateDialog(Activity activity) {
        init(activity);
    }

    private void finish() {
        String content = etContent.getText().toString();

        // Rejects text that is empty or only whitespace; for example, "   " trims to empty and
        // gets a toast.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The limit counts the untrimmed text, spaces included; for example, " abc " counts as 5.
        // At 21 characters the dialog shows a toast and stays open.
        if (content.length() > 20) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The dialog closes before the listener runs, and the listener receives the untrimmed
        // text.
        dismiss();

        clickConfirmListener.onConfirm(content);
    }

    private void init(Activity activity) {
        view = activity.getLayoutInflater().inflate(R.layout.dialog_create_class, null);
        dialog = new AlertDialog.Builder(activity).create();

        tvTitle = view.findViewById(R.id.tv_title);
        etContent = view.findViewById(R.id.ed_add_channel);
        tvConfirm = view.findViewById(R.id.tv_refresh);
        tvCancle = view.findViewById(R.id.tv_cancel);
        // Keeps the text on one scrolling line instead of wrapping.
        etContent.setHorizontallyScrolling(true);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action submits and is consumed; other actions return false and get
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static CreateDialog with(Activity activity) {
        return new CreateDialog(activity);
    }

    /**
     * Returns the dialog without showing it; the custom layout is attached only by show.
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
        else {
            return dialog.isShowing();
        }
    }

    /**
     * Controls whether the back key can close the dialog.
     */
    public CreateDialog setCancelAble(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    public CreateDialog setClickConfirmListener(ClickConfirmListener clickConfirmListener) {
        this.clickConfirmListener = clickConfirmListener;
        return this;
    }

    public CreateDialog setContentHint(String info) {
        etContent.setHint(info);
        return this;
    }

    /**
     * Sets the field's text, not its hint, and moves the cursor to the end; the value must be
     * non-null because its length is read.
     */
    public CreateDialog setHintContent(String info) {
        etContent.setText(info);
        etContent.setSelection(info.length());
        return this;
    }

    public CreateDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public Dialog show() {
        dialog.show();
        // The content view is set after show, because AlertDialog installs its own content when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(view);
        // Let the EditText inside the dialog bring up the soft keyboard
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    public interface ClickConfirmListener {
        void onConfirm(String channelName);
    }
}
