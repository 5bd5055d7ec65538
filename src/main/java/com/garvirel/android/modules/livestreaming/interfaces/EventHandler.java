/*
 * Empty callbacks for RTC engine events, covering joining and leaving a channel, remote users
 * joining or going offline, RTMP streaming state, the first decoded remote video frame, stats,
 * last-mile probing and network quality. Each method does nothing, so a subclass overrides only
 * the events it needs. The stats parameters use nested types of the library's
 * IRtcEngineEventHandler.
 */
package com.garvirel.android.modules.livestreaming.interfaces;

import io.agora.rtc.IRtcEngineEventHandler;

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

    /**
     * Empty by default, like every method here, so a subclass that does not override it ignores
     * the event.
     */
    public void onRtmpStreamingStateChanged(String url, int errorCode, int error) {
    }




    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result){

    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }


}
