package com.garvirel.android.modules.livestreaming.interfaces;

import H5.a_2;

/**
 * 常用rtc回调处理类
 */
public class EventHandler {


    /**
     * 已加入频道
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }


    /**
     * 主播加入了房间
     */
    public void onUserJoined(int uid, int elapsed) {

    }

    /**
     * 主播离开了房间
     */
    public void onUserOffline(int uid, int reason) {

    }

    public void onRtmpStreamingStateChanged(String url, int errorCode, int error) {
    }




    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onLocalVideoStats(a_2.e_2 stats) {
    }

    public void onRemoteVideoStats(a_2.g_2 stats) {
    }

    public void onRemoteAudioStats(a_2.f_2 stats) {
    }

    public void onRtcStats(a_2.h_2 stats) {
    }

    public void onLeaveChannel(a_2.h_2 stats) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(a_2.c_2 result){

    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }


}
