/*
 * Holds the state of one live room in a single process-wide object. This state covers the room and
 * layout models, the views and fragments that show them, the RtcManager, the list of connected RTC
 * uids, and the role and join flags. Screens store each piece through a setter and read it back
 * elsewhere through the matching getter, so every caller shares whatever object was set last until
 * it is replaced or clear() nulls it. No method is synchronized and no setter checks its argument,
 * so a getter returns null (or 0/false) until its setter has run.
 */
package com.garvirel.android.modules.livestreaming.app.manager;

import com.garvirel.android.modules.livestreaming.app.fragment.LiveControlFragment;
import com.garvirel.android.modules.livestreaming.app.fragment.LiveSettingFragment;
import com.garvirel.android.modules.livestreaming.app.model.LiveLocationModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomConfigModel;
import com.garvirel.android.modules.livestreaming.app.model.LiveRoomInfo;
import com.garvirel.android.modules.livestreaming.app.model.LiveUserInfoModel;
import com.garvirel.android.modules.livestreaming.app.view.LiveBottomView;
import com.garvirel.android.modules.livestreaming.app.view.LiveFragmentView;
import com.garvirel.android.modules.livestreaming.app.view.LiveNoStartView;
import com.garvirel.android.modules.livestreaming.app.view.LivePlayView;
import com.garvirel.android.modules.livestreaming.app.view.VideoGridContainer;

import java.util.ArrayList;
import java.util.List;

public class ViewModelManager {
    private VideoGridContainer mVideoGridContainer;//音视频连麦RTC容器
    private LiveNoStartView liveNoStartView;//直播未开始容器
    private LiveBottomView liveBottomView;//底部社交容器 不包括直播容器
    private LivePlayView livePlayView;//融合播放view
    private LiveFragmentView liveFragmentView;//用来控制topview 和 top tip Fragment
    private LiveRoomInfo roomInfo;//直播间信息
    private LiveRoomConfigModel configModel;//直播间布局相关信息
    private LiveSettingFragment settingFragment;
    private LiveControlFragment controlFragment;
    /**
     * Starts as an empty list, so getRtcConnectList() is non-null before any setter runs. clear()
     * empties this same list object rather than replacing it, so it also empties any list handed
     * in through setRtcConnectList.
     */
    private List<Integer> rtcConnectList = new ArrayList<>();//连麦用户rtcUid
    /**
     * Reads 0 until the first clear(), which sets it to -1; it then stays -1 until setRuRole is
     * called.
     */
    private int ruRole;//直播间角色
    private boolean isJoinRtc;
    private RtcManager rtcManager;
    private String endRoomInfoModel;

    /**
     * locationType, liveLocationModelList and roomId are not touched by clear(), so they keep
     * their last values into the next room until set again.
     */
    private int locationType = 0;
    private List<LiveLocationModel> liveLocationModelList;
    private String roomId;

    /**
     * The holder class is loaded only on the first call, so the instance is created lazily. JVM
     * class initialisation makes that creation happen exactly once, even when several threads call
     * get() together.
     */
    public static ViewModelManager get() {
        return ViewModelManager.ViewModelManagerHolder.INSTANCE;
    }

    private static class ViewModelManagerHolder {
        private static ViewModelManager INSTANCE = new ViewModelManager();
    }


    /**
     * Drops the references to views, fragments, models and the RtcManager, resets ruRole to -1 and
     * sets isJoinRtc to false. Afterwards getRtcManager() returns null, so any shutdown that needs
     * the manager has to run before this call.
     */
    public void clear() {
        mVideoGridContainer = null;
        liveNoStartView = null;
        liveBottomView = null;;
        livePlayView = null;
        liveFragmentView = null;
        roomInfo = null;
        configModel = null;
        settingFragment = null;
        controlFragment = null;
        rtcConnectList.clear();
        ruRole = -1;
        isJoinRtc = false;
        rtcManager = null;
        endRoomInfoModel = null;
    }

    public LiveRoomConfigModel getConfigModel() {
        return configModel;
    }

    public LiveControlFragment getControlFragment() {
        return controlFragment;
    }

    public String getEndRoomInfoModel() {
        return endRoomInfoModel;
    }

    public LiveBottomView getLiveBottomView() {
        return liveBottomView;
    }

    public LiveFragmentView getLiveFragmentView() {
        return liveFragmentView;
    }

    public List<LiveLocationModel> getLiveLocationModelList() {
        return liveLocationModelList;
    }

    public LiveNoStartView getLiveNoStartView() {
        return liveNoStartView;
    }

    public LivePlayView getLivePlayView() {
        return livePlayView;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getRoomId() {
        return roomId;
    }

    public LiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Returns null when no LiveRoomInfo is stored; otherwise returns its room_info, which may
     * itself be null.
     */
    public LiveRoomInfo.Room_infoEntity getRoomInfoModel(){
        LiveRoomInfo liveRoomInfo = getRoomInfo();
        if (liveRoomInfo == null){
            return null;
        }
        return liveRoomInfo.getRoom_info();
    }


    /**
     * Returns the live list, not a copy, so adding or removing uids through it changes the shared
     * state directly.
     */
    public List<Integer> getRtcConnectList() {
        return rtcConnectList;
    }

    public RtcManager getRtcManager() {
        return rtcManager;
    }

    public int getRuRole() {
        return ruRole;
    }

    public LiveSettingFragment getSettingFragment() {
        return settingFragment;
    }

    /**
     * Returns null when no LiveRoomInfo is stored; otherwise returns its user_info, which may
     * itself be null.
     */
    public LiveUserInfoModel getUserInfoModel(){
        LiveRoomInfo liveRoomInfo = getRoomInfo();
        if (liveRoomInfo == null){
            return null;
        }
        return liveRoomInfo.getUser_info();
    }

    public VideoGridContainer getmVideoGridContainer() {
        return mVideoGridContainer;
    }

    public boolean isJoinRtc() {
        return isJoinRtc;
    }

    public void setConfigModel(LiveRoomConfigModel configModel) {
        this.configModel = configModel;
    }

    public void setControlFragment(LiveControlFragment controlFragment) {
        this.controlFragment = controlFragment;
    }

    public void setEndRoomInfoModel(String endRoomInfoModel) {
        this.endRoomInfoModel = endRoomInfoModel;
    }

    public void setJoinRtc(boolean joinRtc) {
        isJoinRtc = joinRtc;
    }

    public void setLiveBottomView(LiveBottomView liveBottomView) {
        this.liveBottomView = liveBottomView;
    }

    public void setLiveFragmentView(LiveFragmentView liveFragmentView) {
        this.liveFragmentView = liveFragmentView;
    }

    public void setLiveLocationModelList(List<LiveLocationModel> liveLocationModelList) {
        this.liveLocationModelList = liveLocationModelList;
    }

    public void setLiveNoStartView(LiveNoStartView liveNoStartView) {
        this.liveNoStartView = liveNoStartView;
    }

    public void setLivePlayView(LivePlayView livePlayView) {
        this.livePlayView = livePlayView;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Replaces the held list reference; keep it non-null, because clear() calls clear() on
     * whatever list is held here.
     */
    public void setRtcConnectList(List<Integer> rtcConnectList) {
        this.rtcConnectList = rtcConnectList;
    }

    public void setRtcManager(RtcManager rtcManager) {
        this.rtcManager = rtcManager;
    }

    public void setRuRole(int ruRole) {
        this.ruRole = ruRole;
    }

    public void setSettingFragment(LiveSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    public void setmVideoGridContainer(VideoGridContainer mVideoGridContainer) {
        this.mVideoGridContainer = mVideoGridContainer;
    }

}
