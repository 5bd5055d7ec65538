/*
 * Shows a bottom-anchored popup with one text field for entering a search term and hands the
 * trimmed text to a listener. The static with factory builds the popup and wires the watcher.
 * setParams can prefill the field, and show adds a WikiPlayHelper background, anchors the popup to
 * the activity's content view and raises the keyboard. While typing, the watcher keeps a character
 * counter current, caps input at 50 characters and enables confirm only for non-blank text.
 * onDismiss clears the field and cancels the background, so the next show starts empty unless
 * setParams is called again.
 */
package com.garvirel.android.modules.keclass.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;

public class ClassSearchDialog implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupWindow mPop;
    private TextView tvConfirm;
    private EditText etContent;
    private TextView tvContentNum;

    private OnEditCompleteListener mOnEditCompleteListener;
    /**
     * Holds the last prefilled or submitted text; it is overwritten on each setParams call and on
     * each confirm.
     */
    private String paramContent;
    private View content;

    private ClassSearchDialog(Activity activity) {
        init(activity);
    }

    /**
     * Handles confirm. Blank input shows a toast and keeps the popup open; otherwise it records a
     * custom event, passes the trimmed text to the listener if one is set, then dismisses.
     */
    private void editChannel() {
        paramContent = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(paramContent)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Recorded only for non-empty submissions, since blank input returns above.
        CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The listener is optional; without it a confirm only logs the event and closes the popup.
        if (mOnEditCompleteListener != null) {
            mOnEditCompleteListener.onEditComplete(paramContent);
        }

        dismiss();
    }

    @SuppressLint("WrongConstant")
    private void init(Activity activity) {
        this.activity = activity;

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_add_class, null);
        // Full width but only as tall as its content, so the popup sits as a sheet at the bottom
        // rather than covering the screen.
        mPop = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray));

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // setSoftInputMode replaces the whole mode, so this resize mode is the one in effect. It
        // lets the window shrink above the keyboard, which keeps the bottom-anchored popup
        // visible.
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPop.setOnDismissListener(this);

        tvConfirm = view.findViewById(R.id.tv_add_comment);
        etContent = view.findViewById(R.id.ed_class_name);
        tvContentNum = view.findViewById(R.id.tv_content_num);

        tvConfirm.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        etContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tvConfirm.setOnClickListener(this);
        // The watcher field is assigned by its initializer before the constructor body runs init,
        // so it is non-null here.
        etContent.addTextChangedListener(watcher);
    }

    public static ClassSearchDialog with(Activity activity) {
        return new ClassSearchDialog(activity);
    }

    public void dismiss() {
        // Guards against a null or already hidden popup, so repeated calls are harmless.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_add_comment:
                editChannel();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Clearing the text runs the watcher, which resets the counter to 0 and disables confirm
        // for the next show.
        etContent.setText("");
        WikiPlayHelper.with(activity).cancelBackground();
    }

    public ClassSearchDialog seOnEditCompleteListener(OnEditCompleteListener l) {
        this.mOnEditCompleteListener = l;
        return this;
    }

    /**
     * Prefills the field for an existing term; a null or empty value leaves the field as it is.
     */
    public ClassSearchDialog setParams(String content) {
        paramContent = content;

        if (!TextUtils.isEmpty(paramContent)) {
            // setText runs the watcher, so a non-blank prefill enables confirm and updates the
            // counter; the cursor then goes to the end.
            etContent.setText(paramContent);
            etContent.setSelection(etContent.getText().length());
        }

        return this;
    }

    public PopupWindow show() {
        WikiPlayHelper.with(activity).addBackground();

        // The activity's content view gives showAtLocation a view attached to a window, so the
        // popup can be placed at the bottom of the screen.
        content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mPop.showAtLocation(content, Gravity.BOTTOM, 0, 0);

        // The keyboard is requested right after showing, so the field is ready for typing.
        MBAViewUtil.showSoftInputView(activity, etContent);

        // Returns the PopupWindow itself, not this, so chaining ends here.
        return mPop;
    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Confirm is enabled only when the text is non-blank after trimming.
            if (TextUtils.isEmpty(s.toString().trim())) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter counts raw characters, including spaces, before any cap is applied.
            String content = s.length() + StringFog.decrypt(new byte[]{}, new byte[]{});
            tvContentNum.setText(content);

            // Input is capped at 50 characters
            if (s.length() > 50) {
                // For example, pasting 53 characters shows a toast and resets the text to its
                // first 50. That setText runs this method again with length 50, which passes the
                // check, so the counter ends at 50 and the cursor moves to the end.
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                etContent.setText(s.toString().substring(0, 50));
                etContent.setSelection(etContent.getText().length());
            }
        }
    };

    public interface OnEditCompleteListener {
        void onEditComplete(String content);
    }
}
