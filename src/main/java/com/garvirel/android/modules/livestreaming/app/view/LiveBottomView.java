/*
 * Drives the bottom bar of a live room, which has two alternative panels: a control panel
 * (question, setting, control, voice and camera buttons) and a comment panel with a comment entry.
 * setVoiceCamera is the entry point. It pulls room, user and room id from the ViewModelManager
 * singleton, then calls setButtonStyle, which picks visibility, texts and activated states by
 * role. fragmentChange later re-applies only the comment text when LiveFragmentView changes page
 * and writes talkType. Clicks open LiveMessageDialog, toggle setting and control through the
 * OnLivePlayClickListener, or send a voice or camera change to LiveService and announce it on the
 * chat channel, with each button's activated state serving as its on/off flag.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.helper.LiveMessageDialog;
import com.garvirel.android.modules.livestreaming.interfaces.OnLivePlayClickListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

/**
 * @describe 直播底部评论与控制按钮栏
 */
public class LiveBottomView implements View.OnClickListener, LiveMessageDialog.onSendSuccessListener {

    private MBABaseActivity activity;
    private ConstraintLayout clParentComment, clParentControl;
    private ImageView ivInputUp, ivInputDown;
    private View vControlDivider;
    private TextView tvComment;
    private ImageView ivQuestion, ivSetting, ivControl, ivVoice, ivCamera;

    /**
     * Role cached by setButtonStyle from ViewModelManager; fragmentChange and setVoiceCamera read
     * this copy, so it stays 0 until setVoiceCamera has passed its null checks once.
     */
    private int ruRole;
    /**
     * Index of the page selected in LiveFragmentView, written by its onPageSelected: 0 is the
     * discuss page, 1 the question page; only role 2 reads it.
     */
    public int talkType;
    private String roomId;
    /**
     * Loaded by setVoiceCamera; setButtonStyle and fragmentChange read it without a null check, so
     * setVoiceCamera must first have found a non-null room.
     */
    private LiveRoomInfo.Room_infoEntity roomInfoModel;
    /**
     * First read in the constructor, then replaced with the current value on every setVoiceCamera
     * call.
     */
    private LiveUserInfoModel userInfoModel;
    private ViewModelManager viewModelManager;
    /**
     * Called directly by onClick for the setting and control buttons, so it must be set through
     * setOnBottomClickListener before those buttons can be tapped.
     */
    public OnLivePlayClickListener listener;

    public LiveBottomView(MBABaseActivity activity) {
        this.activity = activity;
        viewModelManager = ViewModelManager.get();
        userInfoModel = viewModelManager.getUserInfoModel();
        // Views are looked up before listeners are attached; initListener needs the fields that
        // initView fills.
        initView();
        initListener();
    }

    /**
     * Turns local microphone capture of the RTC engine on or off; only setVoiceCamera calls it,
     * with the voice button's activated state.
     */
    private void enableAudio(boolean flag) {
        viewModelManager.getRtcManager().rtcEngine().enableLocalAudio(flag);
    }

    /**
     * Turns local camera capture on or off, driven by the camera button's activated state in
     * setVoiceCamera.
     */
    private void enableVideo(boolean flag) {
        viewModelManager.getRtcManager().rtcEngine().enableLocalVideo(flag);
    }

    private void initListener() {
        ivInputUp.setOnClickListener(this);
        ivInputDown.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        ivControl.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
    }

    private void initView() {
        // Every view comes from the activity's layout, so the activity must already have its
        // content view when this object is built.
        clParentComment = activity.findViewById(R.id.cl_parent_comment);
        clParentControl = activity.findViewById(R.id.cl_parent_control);

        ivInputUp = activity.findViewById(R.id.iv_input_up);
        ivInputDown = activity.findViewById(R.id.iv_input_down);
        vControlDivider = activity.findViewById(R.id.v_control_divider);

        tvComment = activity.findViewById(R.id.tv_comment);
        ivQuestion = activity.findViewById(R.id.iv_question);
        ivSetting = activity.findViewById(R.id.iv_setting);
        ivControl = activity.findViewById(R.id.iv_control);
        ivVoice = activity.findViewById(R.id.iv_voice);
        ivCamera = activity.findViewById(R.id.iv_camera);

        // Starting text of the comment entry; setButtonStyle overwrites it once the role is known.
        tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        GradientDrawableHelper
                .whit(tvComment)
                .setColor(R.color.color_EDEDF0)
                .setCornerRadius(MBADimension.dip2px(2));
    }

    /**
     * @describe 设置按钮状态
     */
    private void setButtonStyle() {
        // Runs only from setVoiceCamera after both models were checked non-null; the role is
        // cached for fragmentChange.
        ruRole = viewModelManager.getRuRole();
        // For role 3 the control panel is shown only while the comment panel is hidden, so a user
        // who switched with iv_input_up stays on the comment panel; the setting button is shown
        // and the question button is activated regardless of room flags.
        if (3 == ruRole) {
            if (clParentComment.getVisibility() == View.GONE) {
                clParentControl.setVisibility(View.VISIBLE);
            }
            ivInputDown.setVisibility(View.VISIBLE);
            ivQuestion.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            vControlDivider.setVisibility(View.VISIBLE);
            tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ivQuestion.setActivated(true);
        } else if (1 == ruRole) {
            if (clParentComment.getVisibility() == View.GONE) {
                clParentControl.setVisibility(View.VISIBLE);
            }
            ivSetting.setVisibility(View.GONE);
            ivInputDown.setVisibility(View.VISIBLE);
            ivQuestion.setVisibility(View.VISIBLE);
            vControlDivider.setVisibility(View.VISIBLE);
            if ((1 == roomInfoModel.getRoom_can_talk()) && (1 == userInfoModel.getRu_can_talk())) {
                tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if ((1 == roomInfoModel.getRoom_can_ask()) && (1 == userInfoModel.getRu_can_ask())) {
                ivQuestion.setActivated(true);
            } else {
                ivQuestion.setActivated(false);
            }
        } else if (2 == ruRole) {
            clParentControl.setVisibility(View.GONE);
            clParentComment.setVisibility(View.VISIBLE);
            ivInputDown.setVisibility(View.GONE);
            ivQuestion.setVisibility(View.GONE);
            vControlDivider.setVisibility(View.GONE);
            if (talkType == 0) {
                if ((1 == roomInfoModel.getRoom_can_talk()) && (1 == userInfoModel.getRu_can_talk())) {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (talkType == 1) {
                if ((1 == roomInfoModel.getRoom_can_ask()) && (1 == userInfoModel.getRu_can_ask())) {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * @describe 切换fragment, 重新设置底部按钮状态
     */
    public void fragmentChange() {
        // Repeats the role 2 text choice of setButtonStyle for the newly selected page. For
        // example, selecting page 1 sets talkType 1, so the text follows the room and user can-ask
        // flags; other roles keep their text.
        if (2 == ruRole) {
            if (talkType == 0) {
                if ((1 == roomInfoModel.getRoom_can_talk()) && (1 == userInfoModel.getRu_can_talk())) {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (talkType == 1) {
                if ((1 == roomInfoModel.getRoom_can_ask()) && (1 == userInfoModel.getRu_can_ask())) {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    tvComment.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to the comment panel also hides the fragment container and clears both
            // setting and control, so no side panel stays selected.
            case R.id.iv_input_up:
                clParentControl.setVisibility(View.GONE);
                clParentComment.setVisibility(View.VISIBLE);
                LiveFragmentView liveFragmentView = viewModelManager.getLiveFragmentView();
                if (liveFragmentView != null) {
                    liveFragmentView.setFragmentsGone();
                }
                setEnableStatus2();
                break;
            // Returns to the control panel; the container and button states are left as they are.
            case R.id.iv_input_down:
                clParentControl.setVisibility(View.VISIBLE);
                clParentComment.setVisibility(View.GONE);
                break;
            case R.id.tv_comment:
                // While the comment text equals this fixed string, no dialog opens; any other text
                // is passed to the dialog as its prompt.
                if (tvComment.getText().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    return;
                }
                // roomId is set only in setVoiceCamera, so before that call a toast is shown
                // instead of the dialog.
                if (TextUtils.isEmpty(roomId)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                FragmentManager managerDiscuss = activity.getSupportFragmentManager();
                LiveMessageDialog dialogDiscuss = LiveMessageDialog.newInstance(tvComment.getText().toString(), roomId);
                dialogDiscuss.show(managerDiscuss, StringFog.decrypt(new byte[]{}, new byte[]{}));
                // This object becomes the send listener, so a successful send reaches success()
                // and switches the tab.
                dialogDiscuss.setOnSendSuccessListener(this);
                break;
            case R.id.iv_question:
                // An inactive question button means setButtonStyle found asking not allowed, so
                // the tap is ignored.
                if (!ivQuestion.isActivated()) {
                    return;
                }
                if (TextUtils.isEmpty(roomId)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                FragmentManager managerQuestion = activity.getSupportFragmentManager();
                LiveMessageDialog dialogQuestion = LiveMessageDialog.newInstance(StringFog.decrypt(new byte[]{}, new byte[]{}), roomId);
                dialogQuestion.show(managerQuestion, StringFog.decrypt(new byte[]{}, new byte[]{}));
                dialogQuestion.setOnSendSuccessListener(this);
                break;
            case R.id.iv_setting:
                // The activated state is flipped first, so the listener receives the state after
                // the tap.
                ivSetting.setActivated(!ivSetting.isActivated());
                listener.bottomSetting(ivSetting.isActivated());
                break;
            case R.id.iv_control:
                ivControl.setActivated(!ivControl.isActivated());
                listener.bottomControl(ivControl.isActivated());
                break;
            case R.id.iv_voice:
                // Permission is checked on userInfoModel's role, not on the cached ruRole.
                if (1 != userInfoModel.getRu_role()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Activated means currently on, so type 0 is requested to turn it off and 1 to
                    // turn it on; the button itself is not flipped here and only changes on the
                    // next setVoiceCamera.
                    if (ivVoice.isActivated()) {
                        setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                    } else {
                        setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    }
                }
                break;
            case R.id.iv_camera:
                // Same rule as voice: only user role 1 may change the camera, and the request type
                // is the opposite of the current activated state.
                if (1 != userInfoModel.getRu_role()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (ivCamera.isActivated()) {
                        setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
                    } else {
                        setUserData(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param status true 时取消控制按钮选中，否则取消设置按钮选中
     */
    public void setEnableStatus(boolean status) {
        // Used when a side panel opens: true (setting panel) clears control, false clears setting,
        // so only the opened button stays activated.
        if (status) {
            setControlFalse();
        } else {
            setSettingFalse();
        }
    }

    /**
     * @param status true 时取消设置按钮选中，否则取消控制按钮选中
     */
    public void setEnableStatus1(boolean status) {
        // Used when the panel closes, with the same other flag from setSettingEnable: true clears
        // setting, false clears control.
        if (status) {
            setSettingFalse();
        } else {
            setControlFalse();
        }
    }

    public void setEnableStatus2() {
        setSettingFalse();
        setControlFalse();
    }

    private void setControlFalse() {
        // Clears the activated state only if the view exists and is currently activated.
        if (ivControl != null && ivControl.isActivated()) {
            ivControl.setActivated(false);
        }
    }

    private void setSettingFalse() {
        if (ivSetting != null && ivSetting.isActivated()) {
            ivSetting.setActivated(false);
        }
    }

    public void setOnBottomClickListener(OnLivePlayClickListener listener) {
        this.listener = listener;
    }


    /**
     * @describe 根据房间与用户信息设置按钮及音视频状态
     */
    public void setVoiceCamera() {
        // Reloads all three values on every call, so it can be called again after room or user
        // data change.
        roomInfoModel = viewModelManager.getRoomInfoModel();
        userInfoModel = viewModelManager.getUserInfoModel();
        roomId = viewModelManager.getRoomId();
        // Without either model nothing changes, including ruRole and all button states.
        if (userInfoModel == null) {
            return;
        }
        if (roomInfoModel == null) {
            return;
        }
        // Room status 3 hides both panels and leaves RTC capture untouched.
        if (3 == roomInfoModel.getRoom_status()) {
            clParentControl.setVisibility(View.GONE);
            clParentComment.setVisibility(View.GONE);
        } else {
            setButtonStyle();
            // Role 2 never reaches the RTC calls below, so its local capture is left as it was.
            if (ruRole == 2) {
                return;
            }
            // Capture follows the can_video and can_microphone flags only for user role 1; any
            // other role turns both buttons and both captures off.
            if (1 == userInfoModel.getRu_role()) {
                ivCamera.setActivated(1 == userInfoModel.getRu_can_video());
                ivVoice.setActivated(1 == userInfoModel.getRu_can_microphone());
                enableVideo(ivCamera.isActivated());
                enableAudio(ivVoice.isActivated());
            } else {
                ivCamera.setActivated(false);
                ivVoice.setActivated(false);
                enableVideo(false);
                enableAudio(false);
            }
        }
    }

    /**
     * 语音视频操作
     */
    private void setUserData(String ruId, int type) {
        // The progress dialog is hidden only in the two callbacks below.
        MBALoadingDialog.showProgressDialog(activity);
        if (userInfoModel == null) {
            return;
        }
        // Sends the current user's ru_id, the given ruId string and the type (0 or 1 from onClick)
        // to LiveService.updateUserInfo.
        BeanContext
                .getBean(LiveService.class)
                .updateUserInfo(
                        userInfoModel.getRu_id(),
                        ruId,
                        type,
                        new MBAUICallback<NormalDataModel>() {
                            @Override
                            public void onSuccess(Boolean isFromCache, NormalDataModel model) {
                                MBALoadingDialog.hideProgressDislog();
                                //消息
                                ChatMessageTypeModel<Object> messageTypeModel = new ChatMessageTypeModel<>(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                                ChatManager.get().sendChannelMessage(MBAJsonUtils.objectToString(messageTypeModel));
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                MBALoadingDialog.hideProgressDislog();
                                // On failure the error text is shown and button states stay as
                                // they were.
                                MBAToast.show(errorMsg);
                            }
                        }
                );
    }

    @Override
    public void success(int currentTab) {
        // Called after a dialog send; the tab index it supplies is applied to LiveFragmentView
        // when one is registered.
        LiveFragmentView liveFragmentView = viewModelManager.getLiveFragmentView();
        if (liveFragmentView != null) {
            liveFragmentView.setCurrentTab(currentTab);
        }
    }
}
