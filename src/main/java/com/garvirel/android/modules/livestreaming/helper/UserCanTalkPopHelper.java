/*
 * A bottom popup over the live room lets the caller switch one participant's permission to talk.
 * Callers build it with with(activity), call setModel to bind the user and label the toggle, then
 * call show; forbidTalk reads the model, so setModel must come before any tap. A tap flips
 * ru_can_talk between 1 and 0 on the model, sends it through LiveService.updateUserInfo, and on
 * success sends the updated model as JSON on the chat channel and closes the popup. show adds a
 * background through WikiPlayHelper, and the dismiss listener removes it.
 */
package com.garvirel.android.modules.livestreaming.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

public class UserCanTalkPopHelper implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popuWindow;
    private String roomId;
    private TextView tvForbidTalk;
    private View llView;
    private LiveUserInfoModel userInfoModel;

    /**
     * The layout is inflated at construction, so every with() call builds a new, separate popup.
     */
    private UserCanTalkPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    public static UserCanTalkPopHelper with(Activity activity) {
        return new UserCanTalkPopHelper(activity);
    }

    private void init() {
        roomId = ViewModelManager.get().getRoomId();
        llView = activity.getLayoutInflater().inflate(2131493836, null);
        // With focusable true the popup takes input focus; together with outside-touchable and a
        // background drawable, a tap outside closes it.
        popuWindow = new PopupWindow(llView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        llView.setFocusable(true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(2131886327);
        tvForbidTalk = (TextView) llView.findViewById(R.id.tv_forbid_talk);
        // This runs on every close path (cancel, outside tap, success), so the background added by
        // show is always removed.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WikiPlayHelper.with(activity).cancelBackground();
            }
        });
        tvForbidTalk.setOnClickListener(this);
        llView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public PopupWindow getPopuWindow() {
        return popuWindow;
    }
    
    public UserCanTalkPopHelper show() {
        WikiPlayHelper.with(activity).addBackground();
        // Anchored to the activity's content root at the bottom with no offset.
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void dismiss() {
        // The guard makes repeated dismiss calls do nothing once the popup is closed.
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换禁言状态
            case R.id.tv_forbid_talk:
                forbidTalk();
                break;
            //取消设置
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 切换禁言状态
     */
    private void forbidTalk() {
        MBALoadingDialog.showProgressDialog(activity);
        // Any value other than 1 becomes 1, so 1 goes to 0 and 0 goes to 1; the change is made on
        // the caller's model object before the server replies.
        if (userInfoModel.getRu_can_talk() == 1) {
            userInfoModel.setRu_can_talk(0);
        } else {
            userInfoModel.setRu_can_talk(1);
        }
        // The request carries the user id, a fixed field string and the new flag value read back
        // from the model.
        BeanContext.getBean(LiveService.class).updateUserInfo(userInfoModel.getRu_id(), StringFog.decrypt(new byte[]{}, new byte[]{}), userInfoModel.getRu_can_talk(), new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isSuccess, NormalDataModel data) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The whole updated model goes on the channel, not just the flag.
                ChatMessageTypeModel<LiveUserInfoModel> chatMessageTypeModel =
                        new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), userInfoModel);
                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(chatMessageTypeModel));
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                // On failure the popup stays open and the spinner is hidden.
                MBAToast.show(msg);
            }
        });
    }

    /**
     * The label follows the current flag, one text for 1 and another otherwise; it returns this
     * for chaining before show.
     */
    public UserCanTalkPopHelper setModel(LiveUserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        if (userInfoModel.getRu_can_talk() == 1) {
            tvForbidTalk.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tvForbidTalk.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
