/*
 * Runs the live-room screen: it reads a room id from the route parameters, fetches the room info
 * through LiveService, works out the local user's role, and publishes all shared state through the
 * ViewModelManager singleton that the views and fragments read. The views call back through
 * onLivePlayClickListener, which leads to refreshing the room info or loading the seat layout
 * config. Loading the config builds the video grid and joins the RTC channel once; the room info
 * must already be loaded, because setRoomConfigData reads liveRoomInfo. RTM chat messages and RTC
 * events then change the connect list, the seats and the room info. Back presses and confirm
 * dialogs end in pageFinish, which releases chat, player, managers and RTC.
 */
package com.garvirel.android.modules.livestreaming.app.controller;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.helper.KePlayDataHelper;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.livestreaming.Constants;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveControlFragment;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveSettingFragment;
import com.garvirel.android.modules.livestreaming.app.manager.ChatManager;
import com.garvirel.android.modules.livestreaming.app.manager.RtcManager;
import com.garvirel.android.modules.livestreaming.app.manager.ViewModelManager;
import com.garvirel.android.modules.livestreaming.app.model.ChatMessageTypeModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.model.MessageModel;
import com.garvirel.android.modules.livestreaming.app.service.LiveService;
import com.garvirel.android.modules.livestreaming.app.view.LiveBottomView;
import com.garvirel.android.modules.livestreaming.app.view.LiveFragmentView;
import com.garvirel.android.modules.livestreaming.app.view.LiveNoStartView;
import com.garvirel.android.modules.livestreaming.app.view.LivePlayView;
import com.garvirel.android.modules.livestreaming.app.view.VideoGridContainer;
import com.garvirel.android.modules.livestreaming.helper.LiveDataHelper;
import com.garvirel.android.modules.livestreaming.interfaces.ChatRtmpListener;
import com.garvirel.android.modules.livestreaming.interfaces.EventHandler;
import com.garvirel.android.modules.livestreaming.interfaces.OnLivePlayClickListener;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.Iterator;
import java.util.List;

/**
 * 直播页面主要展示类
 */
@Route(path = "/live/play")
public class LivePlayActivity extends MBABaseActivity {
    /**
     * Created lazily, either in setRoomInfoData for roles 3 and 1 or in setRoomConfigData just
     * before joining the channel. Each new instance is also handed to viewModelManager.
     */
    private RtcManager rtcManager;
    private LiveFragmentView liveFragmentView;
    private LiveBottomView liveBottomView;
    private LiveNoStartView liveNoStartView;
    private LivePlayView livePlayView;
    // 直播间数据
    private LiveRoomInfo liveRoomInfo;
    // 直播间状态
    private int roomStatus;
    // 是否已进入直播间
    private boolean isInRoom;
    // 角色
    private int ruRole = -1;
    // Rtm 是否加入
    private boolean isJoinRtm;
    // 直播间ID
    private String roomId;
    // Room Config
    private LiveRoomConfigModel liveRoomConfigModel;
    // 位置布局
    private VideoGridContainer mVideoGridContainer;
    private ChatManager mChatManager;
    private ViewModelManager viewModelManager;
    // 保存老的配置信息
    private LiveRoomConfigModel oldLiveRoomConfigModel;

    /**
     * 初始化Widget
     */
    private void initWidget() {
        // 初始化View
        liveNoStartView = new LiveNoStartView(context);
        liveBottomView = new LiveBottomView(context);
        livePlayView = new LivePlayView(context);
        // 获取ViewModel管理类
        viewModelManager = ViewModelManager.get();
        viewModelManager.setLiveNoStartView(liveNoStartView);
        viewModelManager.setLiveBottomView(liveBottomView);
        viewModelManager.setLivePlayView(livePlayView);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // All three views share one listener, so a click from any of them takes the same path into
        // the activity.
        liveBottomView.setOnBottomClickListener(onLivePlayClickListener);
        livePlayView.setOnBottomClickListener(onLivePlayClickListener);
        liveNoStartView.setOnBottomClickListener(onLivePlayClickListener);
    }

    @Override
    protected int layoutId() {
        return 2131493059;
    }

    @Override
    protected void initView() {
        // Falls back to a fixed id when the route supplies none or an empty one, so roomId is
        // never empty afterwards.
        roomId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(roomId)) {
            roomId = StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        // 初始化 Widget
        initWidget();
        // 初始化监听
        initListener();
        // 获取直播间信息
        getRoomInfo();
    }

    /**
     * 获取直播间数据
     */
    public void getRoomInfo() {
        if (!isInRoom) {
            MBALoadingDialog.showProgressDialog(context);
        }

        // 获取直播间信息
        BeanContext.getBean(LiveService.class).getRoomInfo(roomId, new MBAUICallback<LiveRoomInfo>() {
            @Override
            public void onSuccess(Boolean flag, LiveRoomInfo data) {
                MBALoadingDialog.hideProgressDislog();
                if (data == null || data.getRoom_info() == null) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    finish();
                    return;
                }
                // Stored before setRoomInfoData, which reads only the field.
                liveRoomInfo = data;
                setRoomInfoData();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                pageFinish();
            }
        });
    }

    /**
     * 设置公共数据
     */
    private void setRoomInfoData() {
        // 判断直播间是否可以加入
        boolean flag = liveNoStartView.canJoin(liveRoomInfo);
        // 提供公共数据
        viewModelManager.setRoomInfo(liveRoomInfo);
        viewModelManager.setRoomId(roomId);
        if (!flag) {
            return;
        }

        // 1 嘉宾 2 观众 3 管理员
        int role;
        // Role 3 when the authority equals the first constant. Role 1 when it equals the second
        // constant and ru_role is 1. Every other case, including a null authority, gives role 2.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(liveRoomInfo.getUser_info().getRu_authority())) {
            role = 3;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(liveRoomInfo.getUser_info().getRu_authority()) && 1 == liveRoomInfo.getUser_info().getRu_role()) {
            role = 1;
        } else {
            role = 2;
        }

        // 初始化rtcManager
        if ((role == 3 || role == 1) && rtcManager == null) {
            rtcManager = new RtcManager();
            // 设置 RTC
            viewModelManager.setRtcManager(rtcManager);
        }

        // Leaves the RTC channel only on a real switch into audience. For example, a previous
        // ruRole of 1 followed by a new role of 2 leaves the channel. On the first load ruRole is
        // -1, so nothing happens.
        if (-1 != ruRole && ruRole != role && role == 2 && rtcManager != null) {
            rtcManager.leaveChannel();
        }

        ruRole = role;
        viewModelManager.setRuRole(ruRole);
        // Created once and reused on later refreshes; setFragmentData below refreshes its contents
        // each time.
        if (liveFragmentView == null) {
            liveFragmentView = new LiveFragmentView(context);
            viewModelManager.setLiveFragmentView(liveFragmentView);
        }

        // 更新fragment Data
        liveFragmentView.setFragmentData();
        // 修改人员控制
        liveBottomView.setVoiceCamera();
        // 控制直播样式
        livePlayView.setLiveViewStyle();

        // 未加入RTM时，创建RTM
        if (!isJoinRtm && 3 != liveRoomInfo.getRoom_info().getRoom_status()) {
            mChatManager = ChatManager.get();
            mChatManager.setRtmChannel(liveRoomInfo.getUser_info().getRu_id() + "", liveRoomInfo.getRoom_info().getRoom_id(), liveRoomInfo.getRtm_token()).registerListener(chatRtmpListener);
            isJoinRtm = true;
        }
        // Set last, so loading dialogs are suppressed only after a full successful setup.
        isInRoom = true;
    }

    /**
     * 获取当需要的位置布局
     */
    public void getLocationLayout() {
        if (!isInRoom) {
            MBALoadingDialog.showProgressDialog(this);
        }
        BeanContext.getBean(LiveService.class).getRoomConfig(roomId, new MBAUICallback<LiveRoomConfigModel>() {

            @Override
            public void onSuccess(Boolean flag, LiveRoomConfigModel data) {
                MBALoadingDialog.hideProgressDislog();
                setRoomConfigData(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
                pageFinish();
            }
        });
    }

    /**
     * 设置Room Config 数据
     */
    private void setRoomConfigData(LiveRoomConfigModel data) {
        liveRoomConfigModel = data;
        mVideoGridContainer = viewModelManager.getmVideoGridContainer();
        viewModelManager.setConfigModel(data);
        viewModelManager.setLiveLocationModelList(data.getLayout());
        int layoutType = data.getLayoutConfig().getType();
        viewModelManager.setLocationType(layoutType);
        // 此处直接设置
        mVideoGridContainer.setLocationType(layoutType);
        mVideoGridContainer.setLocationList(data.getLayout());

        setVideoLayout(false);

        // 未加入Rtc频道时加入
        if (!viewModelManager.isJoinRtc() && 3 != liveRoomInfo.getRoom_info().getRoom_status()) {
            if (rtcManager == null) {
                rtcManager = new RtcManager();
                viewModelManager.setRtcManager(rtcManager);
            }
            rtcManager.rtcEngine().joinChannel(liveRoomInfo.getRtc_token()
                    , liveRoomInfo.getRoom_info().getRoom_id(), "", liveRoomInfo.getUser_info().getRu_id());
            // 系统默认美颜 ，所有的美颜 ，都是默认选项中的项
            rtcManager.rtcEngine().setBeautyEffectOptions(true, Constants.DEFAULT_BEAUTY_OPTIONS);
            rtcManager.rtcEngine().setClientRole(1);
            // 注册监听
            rtcManager.registerRtcEventHandler(rtcListener);
            viewModelManager.setJoinRtc(true);
        }

        // 设置Room 信息
        LiveSettingFragment liveSettingFragment = viewModelManager.getSettingFragment();
        LiveControlFragment controlFragment = viewModelManager.getControlFragment();
        // The fragments may not be attached yet, so each one is refreshed only if it exists.
        if (liveSettingFragment != null) {
            liveSettingFragment.setRoomInfoData();
        }
        if (controlFragment != null) {
            controlFragment.setData();
        }
    }

    /**
     * ============================================================================================
     * 以下方法主要为 Video Layout 布局的修改
     * ============================================================================================
     *
     * @param isJoin 是否join进来
     */
    private void setVideoLayout(boolean isJoin) {
        boolean changeFlag = LiveDataHelper.isSameGuestList(oldLiveRoomConfigModel, roomStatus);
        if (!isJoin && changeFlag) {
            return;
        }
        // 保存为当前的老状态
        roomStatus = liveRoomInfo.getRoom_info().getRoom_status();
        // 保存本地数据
        oldLiveRoomConfigModel = MBAJsonUtils.jsonToModel(MBAJsonUtils.objectToString(liveRoomConfigModel), LiveRoomConfigModel.class);
        // 设置视频
        List<LiveUserInfoModel> list = liveRoomConfigModel.getGuest_list();
        if (list == null) {
            return;
        }

        // 以下全部都是根据当前人所在位置进行数据组装
        List<Integer> connectList = viewModelManager.getRtcConnectList();
        // 先清理所有
        mVideoGridContainer.clearAllVideo();

        String type = StringFog.decrypt(new byte[]{}, new byte[]{});

        // Example: guests A (seat 0, connected, can_video 1), B (seat -1) and C (seat 2, not in
        // the connect list). A gets a live SurfaceView, B is skipped, and C gets the placeholder
        // image.
        for (LiveUserInfoModel info : list) {
            // 断空 或者 为 -1，认为是空位置（普通用户）
            if (info == null || -1 == info.getRu_seat_number()) {
                continue;
            }

            type = StringFog.decrypt(new byte[]{}, new byte[]{});

            if (connectList.contains(info.getRu_id()) && info.getRu_can_video() == 1) {
                // The second argument is true only when this guest is the local user.
                SurfaceView surface = rtcManager.prepareRtcVideo(info.getRu_id(), info.getRu_id() == liveRoomInfo.getUser_info().getRu_id());
                mVideoGridContainer.addUserVideoSurface(info.getRu_id(), surface);
            } else {
                ImageView surface = new ImageView(context);
                surface.setBackground(ContextCompat.getDrawable(context, 2131231253));
                mVideoGridContainer.addUserVideoSurface(info.getRu_id(), surface);
            }
        }

        // 刷新列表
        mVideoGridContainer.requestGridLayout();

        livePlayView.setGuestAllLeave1(type);

        // 设置推流状态
        if (liveRoomInfo.getUser_info().getRu_id() == liveRoomInfo.getRoom_info().getMaster_ru_id() && 2 == liveRoomInfo.getRoom_info().getRoom_status()) {
            LiveDataHelper.setHasStream(roomId, type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 保持屏幕亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 音乐在播，停止
        MBAPlayer player = MBAPlayer.get();
        MaterialListModel materialListModel = KePlayDataHelper.getCurPlayMaterial();
        if (player != null && player.isPlaying() && materialListModel != null && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(materialListModel.getPlayType())) {
            player.stop();
        }
        if (livePlayView != null) {
            livePlayView.activityIsResume();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏
        isShowBottomFragment = false;
        // 直播不需要使用Base布局
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 切回后修改全屏状态
        if (livePlayView != null) {
            livePlayView.fullScreenShow();
        }
    }

    ///=============================================================================================
    //  以下是内部接口，原有页面关闭等监听皆在这里
    ///=============================================================================================

    /**
     * ChatManager
     */
    private ChatRtmpListener chatRtmpListener = new ChatRtmpListener() {

        @Override
        public void onMessageReceivedChannel(RtmMessage message, RtmChannelMember rtmChannelMember) {
            setMessageData(message.getText());
        }

        @Override
        public void onSendMessageSuccess(String text) {
            setMessageData(text);
        }

        @Override
        public void onConnectionStateChanged(int id, int state) {
            // Connection states 4, 7 and 8 close the page after a toast; every other state is
            // ignored.
            switch (state) {
                case 4:
                case 7:
                    // 存在问题
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    pageFinish();
                    break;
                case 8:
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    pageFinish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rtc Listener
     */
    private EventHandler rtcListener = new EventHandler() {

        // 成功加入渠道
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // 如果不是主持人，通知服务器
            publishStreamStatus();
            joinRoomChange(uid);
        }

        // 如果有人远程加入画面，主动获取视频流
        @Override
        public void onUserJoined(int uid, int elapsed) {
            joinRoomChange(uid);
        }

        // 远程人员推流状态数据
        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errorCode) {
            // Only state 4 has a lasting effect, through LiveDataHelper.pushCDN; the other cases
            // discard the decoded string.
            switch (state) {
                case 0:
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 2:
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 3:
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    break;
                case 4:
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    LiveDataHelper.pushCDN();
                    break;
                default:
                    break;
            }
        }

        // 远程人员退出
        @Override
        public void onUserOffline(int uid, int reason) {
            // rtc频道离开
            removeRemoteUser(uid);
        }

        // 第一次加载远程视频
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }
    };

    /**
     * 直播点击事件
     */
    private OnLivePlayClickListener onLivePlayClickListener = new OnLivePlayClickListener() {

        @Override
        public void back() {
            // 执行 onBackPressed()
            onBackPressed();
        }

        @Override
        public void bottomControl(boolean show) {
            settingHidden(show, false);
        }

        @Override
        public void bottomSetting(boolean show) {
            settingHidden(show, true);
        }

        @Override
        public void refreshRoomInfo() {
            getRoomInfo();
        }

        @Override
        public void locationLayoutData() {
            getLocationLayout();
        }
    };

    ///=============================================================================================
    //  以下是功能实现方法
    ///=============================================================================================

    /**
     * 修改远程用户加入房间
     */
    private void joinRoomChange(int uid) {
        // join room
        if (!viewModelManager.getRtcConnectList().contains(uid)) {
            viewModelManager.getRtcConnectList().add(uid);
            // getControlFragment is used without a null check, so the control fragment must exist
            // by the time anyone joins.
            viewModelManager.getControlFragment().setUserNumberChange();
        }

        // 修改特殊用户
        List<LiveUserInfoModel> connectList = liveRoomConfigModel.getGuest_list();
        if (connectList == null) {
            return;
        }

        for (LiveUserInfoModel info : connectList) {
            if (info == null || info.getRu_id() != uid || -1 == info.getRu_seat_number()) {
                continue;
            }
            // 存在adapter 第一次加载，没有数据的情况，所以刷新整个模块
            setVideoLayout(true);
        }
    }

    /**
     * 通知服务器状态
     */
    private void publishStreamStatus() {
        if (liveRoomInfo == null || liveRoomConfigModel == null) {
            return;
        }
        if (liveRoomInfo.getRoom_info().getMaster_ru_id() == liveRoomInfo.getUser_info().getRu_id()) {
            return;
        }
        BeanContext.getBean(LiveService.class).grabMaster(roomId, -1, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {
            @Override
            public void onSuccess(Boolean data, LiveRoomInfo.Room_infoEntity ru_id) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 移除离开的远程用户
     */
    private void removeRemoteUser(int uid) {
        // rtc频道离开
        for (Iterator<Integer> iterator = viewModelManager.getRtcConnectList().iterator(); iterator.hasNext(); ) {
            int uid1 = iterator.next();
            if (uid1 == uid) {
                iterator.remove();
                viewModelManager.getControlFragment().setUserNumberChange();
                break;
            }
        }
        // 先删除，后修改
        userLeaveSeat(uid);
    }

    /**
     * 用户离开座位
     */
    private void userLeaveSeat(int uid) {
        if (liveRoomInfo == null) {
            return;
        }
        if (uid == liveRoomInfo.getRoom_info().getMaster_ru_id()) {
            // 主持人离开，抢占主持人
            BeanContext.getBean(LiveService.class).grabMaster(roomId, uid, new MBAUICallback<LiveRoomInfo.Room_infoEntity>() {
                @Override
                public void onSuccess(Boolean data, LiveRoomInfo.Room_infoEntity entity) {
                    if (entity == null) {
                        return;
                    }
                    if (entity.getMaster_ru_id() == liveRoomInfo.getUser_info().getRu_id()) {
                        LiveDataHelper.setUserLeave(uid);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } else if (liveRoomInfo.getUser_info().getRu_id() == liveRoomInfo.getRoom_info().getMaster_ru_id()) {
            LiveDataHelper.setUserLeave(uid);
        }
    }

    /**
     * 嘉宾主动退出
     */
    private void guestLeave() {
        AskDialog askDialog = AskDialog
                .with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        askDialog.setOnleftClick(v -> {
            askDialog.dismiss();
            adminGuestLeave();
        });

        askDialog.setOnRightClick(v -> {
            askDialog.dismiss();
        });

        askDialog.show();
    }


    /**
     * 管理员 主动结束
     */
    private void adminLeave() {
        AskDialog askDialog = AskDialog
                .with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        askDialog.setOnleftClick(v -> {
            askDialog.dismiss();
            adminFinishLive(true);
        });

        askDialog.setOnRightClick(v -> {
            askDialog.dismiss();
            adminGuestLeave();
        });

        askDialog.show();
    }

    // 关闭页面并释放资源
    public void pageFinish() {
        if (mChatManager != null) {
            // logout 用来注销
            mChatManager.logout();
        }
        if (livePlayView != null) {
            livePlayView.stopPlay();
        }
        if (viewModelManager != null) {
            viewModelManager.clear();
        }
        if (rtcManager != null) {
            rtcManager.logout();
        }
        finish();
    }

    /**
     * 管理员或嘉宾退出
     */
    private void adminGuestLeave() {
        // When the connect list has exactly one entry and room_status is 2, the stream state is
        // handed to LiveDataHelper with the context instead of closing here. In every other case
        // the page closes directly.
        if (1 == viewModelManager.getRtcConnectList().size() && 2 == liveRoomInfo.getRoom_info().getRoom_status()) {
            // 设置推流状态
            LiveDataHelper.setHasStream(roomId, StringFog.decrypt(new byte[]{}, new byte[]{}), context);
        } else {
            this.pageFinish();
        }
    }


    /**
     * 管理员主动结束直播
     *
     * @param isFinish 是否下麦
     */
    public void adminFinishLive(boolean isFinish) {
        AskDialog askDialog = AskDialog
                .with(context)
                .setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        askDialog.setOnleftClick(v -> {
            askDialog.dismiss();
            LiveDataHelper.finishLiveRoom(roomId, isFinish, context);
        });

        askDialog.setOnRightClick(v -> {
            askDialog.dismiss();
        });

        askDialog.show();
    }


    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }

        if (liveRoomInfo == null || 2 != liveRoomInfo.getRoom_info().getRoom_status()) {
            pageFinish();
            return;
        }

        switch (ruRole) {
            // 管理员和嘉宾需要提示
            case 3:
                // 管理员
                adminLeave();
                break;
            case 1:
                // 嘉宾
                guestLeave();
                break;
            default:
                pageFinish();
                break;
        }
    }

    /**
     * 设置其他消息
     *
     * @param text 消息内容
     */
    public void setMessageData(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 解析消息类型
        ChatMessageTypeModel chatMessageTypeModel = MBAJsonUtils.jsonToModel(text, ChatMessageTypeModel.class);
        if (chatMessageTypeModel == null) {
            return;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType())) {
            return;
        }
        if (liveRoomInfo == null) {
            return;
        }
        LiveRoomInfo.Room_infoEntity roomInfo = liveRoomInfo.getRoom_info();

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType())) {
            // 更新是否可对话
            Object model = chatMessageTypeModel.getMessageModel();
            if (model == null) {
                return;
            }
            // The payload is parsed again from the toString of the nested object; a null parse
            // result ends the handling.
            MessageModel messageModel = MBAJsonUtils.jsonToModel(model.toString(), MessageModel.class);
            if (messageModel == null) {
                return;
            }
            roomInfo.setRoom_can_talk(messageModel.getIsOn());
            setRefreshBottom(viewModelManager, liveRoomInfo);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType())) {
            // 更新是否可提问
            Object model = chatMessageTypeModel.getMessageModel();
            if (model == null) {
                return;
            }
            MessageModel messageModel = MBAJsonUtils.jsonToModel(model.toString(), MessageModel.class);
            if (messageModel == null) {
                return;
            }
            roomInfo.setRoom_can_ask(messageModel.getIsOn());
            setRefreshBottom(viewModelManager, liveRoomInfo);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType())) {
            // 更新当前用户信息
            Object model = chatMessageTypeModel.getMessageModel();
            if (model == null) {
                return;
            }
            LiveUserInfoModel userInfoModel = MBAJsonUtils.jsonToModel(model.toString(), LiveUserInfoModel.class);
            if (userInfoModel == null) {
                return;
            }
            // Only an update about the local user is applied; updates about other users are
            // dropped.
            if (userInfoModel.getRu_id() == liveRoomInfo.getUser_info().getRu_id()) {
                liveRoomInfo.setUser_info(userInfoModel);
                if (liveBottomView != null) {
                    liveBottomView.setVoiceCamera();
                }
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType()) && ruRole != 2) {
            // 重新获取直播间信息
            getRoomInfo();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(chatMessageTypeModel.getMessageType())) {
            // 更新直播间信息
            Object model = chatMessageTypeModel.getMessageModel();
            if (model == null) {
                return;
            }
            LiveRoomInfo.Room_infoEntity infoEntity = MBAJsonUtils.jsonToModel(model.toString(), LiveRoomInfo.Room_infoEntity.class);
            if (infoEntity == null) {
                return;
            }
            // Replacing room_info and rerunning setRoomInfoData recomputes the role, which can
            // trigger the RTC leave or the first RTM join.
            liveRoomInfo.setRoom_info(infoEntity);
            setRoomInfoData();
        }
    }

    /**
     * 设置私有变化后的信息
     */
    private void setRefreshBottom(ViewModelManager viewModelManager, LiveRoomInfo liveRoomInfo) {
        viewModelManager.setRoomInfo(liveRoomInfo);
        if (liveBottomView != null) {
            liveBottomView.setVoiceCamera();
        }
        LiveSettingFragment liveSettingFragment = viewModelManager.getSettingFragment();
        if (liveSettingFragment != null) {
            liveSettingFragment.setRoomInfoData();
        }
    }

    /**
     * 控制设置面板
     *
     * @param condition true/false 是否可点击
     */
    public void settingHidden(boolean condition, boolean isSetting) {
        if (liveFragmentView == null) {
            return;
        }
        liveFragmentView.setSettingEnable(condition, isSetting);
    }
}
