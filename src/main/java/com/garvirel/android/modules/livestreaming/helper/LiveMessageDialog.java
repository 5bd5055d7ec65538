/*
 * A bottom-anchored dialog lets the viewer type a chat message or question for a live room and
 * sends it in two stages. The arguments carry the prompt text and room id, and initView reads
 * them, picks a type by comparing the prompt with one fixed string, and registers a chat listener
 * with the ChatManager singleton. On confirm, the text goes to LiveService, to sendChatQuestion or
 * sendChatMessage by type, and on server success the returned MessageModel is wrapped with the
 * type, turned into JSON and sent on the channel. Only when the channel send succeeds does the
 * listener close the dialog and report 0 or 1 to the caller.
 */
package com.garvirel.android.modules.livestreaming.helper;

import io.agora.rtm.ErrorInfo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.controller.LivePlayActivity;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.interfaces.ChatRtmpListener;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

public class LiveMessageDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Taken from the context manager, not from getActivity(), and cast, so the foreground activity
     * must be a LivePlayActivity or the cast throws.
     */
    private LivePlayActivity activity;
    private EditText etContent;
    private TextView tvConfirm;
    /**
     * Set once in initView from the prompt text; it picks both the LiveService endpoint and the
     * code passed to listener.success.
     */
    private String type;
    private String roomId;
    private String content;


    /**
     * Optional; when null, a successful send only dismisses the dialog.
     */
    private onSendSuccessListener listener;

    /**
     * Both values go into the arguments bundle under keys that initView reads back with the same
     * decrypt calls, so the two sides must stay in step.
     */
    public static LiveMessageDialog newInstance(String content, String roomId) {
        Bundle args = new Bundle();
        LiveMessageDialog fragment = new LiveMessageDialog();
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), content);
        args.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (LivePlayActivity) MBAContextManager.getInstance().getCurActivity();
        View view = inflater.inflate(2131493818, null);
        // A transparent window background leaves only the inflated layout's own shape visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(view);
        return view;
    }

    private void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments nothing is bound and no chat listener is registered.
        if (null == arguments) {
            return;
        }
        content = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        roomId = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        etContent = (EditText) view.findViewById(R.id.et_content);
        // The prompt text doubles as the mode switch: one fixed prompt selects one type, and any
        // other text selects the other.
        if (content.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            type = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        tvContent.setText(content);
        etContent.setHint(content);
        // The registered listener is what finally closes the dialog, because it receives the
        // channel send result.
        ChatManager.get().registerListener(chatRtmpListener);
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        // setOnClickListener(null) still marks the label clickable, so it consumes its own
        // touches.
        tvContent.setOnClickListener(null);
        tvConfirm.setOnClickListener(this);
        etContent.addTextChangedListener(this);
        initSoftInputListener();
    }

    //触摸弹窗时隐藏软键盘
    private void initSoftInputListener() {
        if (null == getDialog().getWindow()) {
            return;
        }
        // Returning false leaves the touch to normal handling; only touches that no clickable
        // child consumes reach this listener.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MBAViewUtil.hiddenSoftInputView(activity, etContent);
                return false;
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        String message = etContent.getText().toString();
        // Trimming first means whitespace-only input, such as "   ", is rejected with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(message.trim())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        setMessage(message);
        // setMessage has already disabled confirm; cancelling the spinner re-enables it so the
        // user can retry.
        MBALoadingDialog.showProgressDialog(activity, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tvConfirm.setClickable(true);
            }
        });
    }


    /**
     * On failure only a toast is shown, so the dialog stays open with the typed text kept.
     */
    private ChatRtmpListener chatRtmpListener = new ChatRtmpListener() {

        @Override
        public void onSendMessageFailure(ErrorInfo errorInfo) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSendMessageSuccess(String data) {
            // The dialog closes before the caller is told, so the callback runs with the dialog
            // already going away.
            dismiss();
            if (null == listener) {
                return;
            }
            // The caller gets 0 for one type and 1 for the other, the same split that chose the
            // endpoint.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                listener.success(0);
            } else {
                listener.success(1);
            }
        }
    };


    private void setMessage(String content) {
        setMessage(content, new MBAUICallback<MessageModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, MessageModel data) {
                MBALoadingDialog.hideProgressDislog();
                tvConfirm.setClickable(true);
                // The channel payload carries the same type string used to pick the endpoint, with
                // the server's MessageModel as data.
                ChatMessageTypeModel<MessageModel> typeModel = new ChatMessageTypeModel<MessageModel>(type, data);
                String string = MBAJsonUtils.objectToString(typeModel);
                // Nothing closes here; the dialog waits for chatRtmpListener to report the channel
                // result.
                ChatManager.get().sendChannelMessage(string);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                tvConfirm.setClickable(true);
            }
        });
    }

    /**
     * Confirm is made unclickable before the request so repeated taps cannot send twice while it
     * is in flight; both callbacks and the spinner's cancel make it clickable again.
     */
    private void setMessage(String content, MBAUICallback<MessageModel> mbaUICallback) {
        tvConfirm.setClickable(false);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            BeanContext.getBean(LiveService.class).sendChatQuestion(roomId, content, mbaUICallback);
        } else {
            BeanContext.getBean(LiveService.class).sendChatMessage(roomId, content, mbaUICallback);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled state is kept apart from the clickable flag used during sending; for example "
        // " leaves confirm disabled, while "hi" enables it.
        if (TextUtils.isEmpty(s.toString().trim())) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null == getDialog().getWindow()) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, height wrapped to the content and pinned to the bottom; this runs on
        // every start, so the layout is applied again after the dialog returns.
        params.width = MBADimension.getScreenWith();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消发送
            case R.id.iv_cancel:
                MBAViewUtil.hiddenSoftInputView(activity, etContent);
                dismiss();
                break;
            //发送评论
            case R.id.tv_confirm:
                sendComment();
                break;
        }
    }

    public void setOnSendSuccessListener(onSendSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-argument Handler posts to the looper of the calling thread, here the main thread;
        // the 200 ms delay gives the dialog window time to take focus before the keyboard is asked
        // for, and it repeats on every resume.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                MBAViewUtil.showSoftInputView(activity, etContent);
            }
        }, 200);
    }

    /**
     * success receives 0 or 1 according to which type was sent.
     */
    public interface onSendSuccessListener {
        void success(int type);
    }
}
