/*
 * Shows a full-width popup at the top of the activity with one text field, caps the text at 50
 * characters and reports the trimmed result to a listener when the user confirms. A caller gets an
 * instance from with(), which inflates and wires the views at once. It may prefill the field
 * through setParams and register an OnEditCompleteListener, then calls show(). The text watcher
 * keeps a length counter in step with every edit. Confirm sends non-blank text to the listener and
 * closes the popup, while close and cancel close it and clear the field.
 */
package com.garvirel.android.modules.ke.helper;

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

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.framework.utils.MBAToast;

public class ChannelEditPopHelper implements View.OnClickListener{

    private Activity context;
    private PopupWindow mPop;
    private TextView tvContentNum;
    private EditText etContent;
    /**
     * Holds the prefill text from setParams. editChannel overwrites it with the trimmed text that
     * was confirmed.
     */
    private String paramContent;
    private View content;
    public interface OnEditCompleteListener{
        void onEditComplete(String content);
    }

    private OnEditCompleteListener mOnEditCompleteListener;

    /**
     * Private, so every instance comes from with(). All views exist as soon as construction
     * returns, so the setters below can be called right away.
     */
    private ChannelEditPopHelper(Activity context){
        init(context);
    }

    public static ChannelEditPopHelper with(Activity context){
        return new ChannelEditPopHelper(context);
    }
    @SuppressLint("WrongConstant")
    private void init(final Activity activity){
        this.context = activity;
        View inflate = context.getLayoutInflater().inflate(R.layout.mba_course_channel_edit_layout, null);
        mPop = new PopupWindow(inflate, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, false);
        // Focus is turned on after construction so the EditText can take keyboard input. The
        // background drawable set below lets a touch outside the popup dismiss it on older Android
        // versions.
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        TextView title = (TextView)inflate.findViewById(R.id.tvTitle);
        title.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        View cListener = inflate.findViewById(R.id.ivClose);
        cListener.setOnClickListener(this);
        View cListener2 = inflate.findViewById(R.id.ivCancle);
        cListener2.setOnClickListener(this);

        // This replaces the INPUT_METHOD_NEEDED mode set a few lines above. The mode that takes
        // effect is ADJUST_RESIZE.
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tvConfirm = (TextView)inflate.findViewById(R.id.tvConfirm);
        tvConfirm.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvConfirm.setOnClickListener(this);

        etContent = (EditText)inflate.findViewById(R.id.etContent);
        tvContentNum = (TextView)inflate.findViewById(R.id.tvContentNum);
        // Java runs the field initializer for watcher before the constructor body, so watcher is
        // already non-null when it is registered here.
        etContent.addTextChangedListener(watcher);
    }

    public ChannelEditPopHelper setmOnEditCompleteListener(OnEditCompleteListener mOnEditCompleteListener) {
        this.mOnEditCompleteListener = mOnEditCompleteListener;
        return this;
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including changes made by setText. The counter shows the
            // current length followed by a fixed suffix.
            tvContentNum.setText(s.length()+ StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Example: pasting text that brings the field to 53 characters cuts it back to the
            // first 50 and moves the cursor to the end. The setText call fires this method again
            // with length 50, which updates the counter and does not truncate a second time.
            if(s.length() > 50){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                etContent.setText(s.toString().substring(0, 50));
                etContent.setSelection(etContent.getText().length());
            }
        }
    };

    /**
     * Anchors to the activity's content view with a zero offset. The activity window must already
     * be attached, because showAtLocation needs its window token.
     */
    public PopupWindow show(){
        content = context.getWindow().getDecorView().findViewById(android.R.id.content);
        mPop.showAtLocation(content, Gravity.TOP, 0, 0);
        return mPop;
    }

    /**
     * A null or empty value leaves the field as it is. Otherwise the text replaces the current
     * content and the cursor goes to the end, so typing continues after the prefill.
     */
    public ChannelEditPopHelper setParams(String params) {
        this.paramContent = params;
        if(!TextUtils.isEmpty(paramContent)){
            etContent.setText(paramContent);
            etContent.setSelection(etContent.getText().length());
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivClose:
            case R.id.ivCancle:
                mPop.dismiss();
                // Clearing after dismiss means a reused helper opens with an empty field. It also
                // fires the watcher, which resets the counter to 0.
                etContent.setText("");
                break;
            case R.id.tvConfirm:
                editChannel();
                break;
        }
    }

    private void editChannel() {
        // Trimming makes whitespace-only input such as "   " count as empty. In that case a toast
        // appears, the listener is not called and the popup stays open.
        paramContent = etContent.getText().toString().trim();
        if(TextUtils.isEmpty(paramContent)){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if(mOnEditCompleteListener != null){
            mOnEditCompleteListener.onEditComplete(paramContent);
        }
        // Unlike close and cancel, confirming does not clear the field, so the confirmed text is
        // still there if the same helper is shown again.
        mPop.dismiss();
    }
}
