/*
 * Manages a bottom popup for writing a comment on a news item and submitting it through
 * NewsService. A caller gets one from with(activity), chains setId, setHint and setContent,
 * registers a listener with seOnEditCompleteListener, then calls show(). show dims the background,
 * fills the field from the draft or hint, and raises the keyboard 200 ms later. The send button is
 * enabled only while the trimmed text is non-empty, and it stays disabled while a submit is
 * pending. A successful submit and every dismissal both call the listener without a null check, so
 * the listener must be set before either can happen.
 */
package com.garvirel.android.modules.news.app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.news.app.service.NewsService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

public class NewsEditPopHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupWindow mPop;
    private EditText etContent;
    private TextView tvConfirm;
    private OnEditCompleteListener mOnEditCompleteListener;
    /**
     * content, hintContent and id start null; only moment has a starting value, and it is the
     * share flag sent with every comment.
     */
    private String content, hintContent, id, moment = StringFog.decrypt(new byte[]{}, new byte[]{});
    private LinearLayout llShareMoment;
    private ImageView ivShareMoment;

    private NewsEditPopHelper(Activity activity) {
        init(activity);
    }

    /**
     * Focusable so the edit field can take keyboard input, and outside-touchable so a tap outside
     * closes the popup. Soft input mode 16 is SOFT_INPUT_ADJUST_RESIZE; passing raw ints is why
     * the WrongConstant lint check is suppressed.
     */
    @SuppressLint("WrongConstant")
    private void init(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.layout_edit_article_document, null);
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setSoftInputMode(1);
        mPop.setSoftInputMode(16);
        mPop.setOnDismissListener(this);
        tvConfirm = view.findViewById(R.id.tv_send_comment);
        etContent = view.findViewById(R.id.et_comment);

        tvConfirm.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvConfirm.setOnClickListener(this);
        etContent.addTextChangedListener(watcher);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) etContent.getLayoutParams();
        // Width is the screen width minus 100 dp; for example, a 1080 px screen at density 3 gives
        // 1080 - 300 = 780 px.
        params.width = MBADimension.getScreenWith() - MBADimension.dip2px(100);
        etContent.setLayoutParams(params);
        llShareMoment = view.findViewById(R.id.ll_share_moment);
        // ivShareMoment is only assigned further down, but a click can only arrive after init has
        // returned, so the field is set by then.
        llShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShareMoment.setActivated(!ivShareMoment.isActivated());
                if (ivShareMoment.isActivated()) {
                    moment = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    moment = "";
                }
            }
        });

        ivShareMoment = view.findViewById(R.id.iv_share_moment);
        // The toggle starts activated, matching the starting value of moment; turning it off sets
        // moment to "".
        ivShareMoment.setActivated(true);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text made only of whitespace, such as "   ", trims to empty and so keeps send
            // disabled.
            if (TextUtils.isEmpty(s.toString().trim())) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Blank text or text containing emoji shows a toast and sends nothing. Otherwise the request
     * starts before the progress dialog is shown. Cancelling that dialog only re-enables the
     * button and does not stop the request.
     */
    private void sendComment() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }


        if (MBAStringUtils.containsEmoji(content)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        sendNewsComment(content);
        MBALoadingDialog.showProgressDialog(activity, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tvConfirm.setEnabled(true);
            }
        });
    }

    private void sendNewsComment(String content) {
        tvConfirm.setEnabled(false);
        if (!TextUtils.isEmpty(hintContent)) {
            // The hint is prefixed to the sent text; for example, hint "Reply A: " and text "ok"
            // send "Reply A: ok".
            content = hintContent + content;
        }
        BeanContext.getBean(NewsService.class)
                .action_submitComment(id, content, moment, new MBAUICallback<CommentModel>() {
                    @Override
                    public void onSuccess(Boolean toCache, CommentModel model) {
                        MBALoadingDialog.hideProgressDislog();
                        tvConfirm.setEnabled(true);
                        // Success requires a non-null flag equal to the expected string; anything
                        // else shows the server's error and keeps the popup open. On success the
                        // field is cleared before dismiss, so onDismiss reports "" to the
                        // listener.
                        if (model.getSuccess() == null || !model.getSuccess().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            MBAToast.show(model.getError());
                        } else {
                            mOnEditCompleteListener.onEditComplete(model.getShowInfo());
                            etContent.setText("");
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String e1) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(e1);
                        tvConfirm.setEnabled(true);

                    }
                });
    }

    /**
     * A non-empty draft is restored with the cursor at its end. With no draft, the field is
     * cleared and shows the caller's hint, or the default hint when none was given.
     */
    private void setContentAndHint() {
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(etContent.getText().length());
        } else {
            etContent.setText("");
            if (TextUtils.isEmpty(hintContent)) {
                etContent.setHint(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                etContent.setHint(hintContent);
            }
        }
    }


    /**
     * Each call builds a new popup with a freshly inflated view; instances are not reused.
     */
    public static NewsEditPopHelper with(Activity activity) {
        return new NewsEditPopHelper(activity);
    }

    public void dismiss() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    public boolean isShowing() {
        return mPop != null && mPop.isShowing();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_comment) {
            sendComment();
        }
    }

    @Override
    public void onDismiss() {
        String content = etContent.getText().toString();
        mOnEditCompleteListener.onDismiss(content);
        WikiPlayHelper.with(activity).cancelBackground();
    }


    public interface OnEditCompleteListener {
        void onEditComplete(String comment);

        void onDismiss(String content);
    }

    public void seOnEditCompleteListener(OnEditCompleteListener listener) {
        this.mOnEditCompleteListener = listener;
    }

    public NewsEditPopHelper setContent(String content) {
        this.content = content;
        return this;
    }

    public NewsEditPopHelper setHint(String hint) {
        this.hintContent = hint;
        return this;
    }

    public NewsEditPopHelper setId(String id) {
        this.id = id;
        return this;
    }

    public NewsEditPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The keyboard is requested 200 ms after the popup is placed; setContentAndHint runs right
        // away, before that delayed call.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MBAViewUtil.showSoftInputView(activity, etContent);
            }
        }, 200);
        setContentAndHint();
        return this;
    }
}
