/*
 * Fans out RTC engine callbacks to any number of listeners. The engine is given this one handler,
 * screens attach and detach themselves with addHandler and removeHandler, and each overridden
 * callback forwards its arguments unchanged to every registered EventHandler in the order they
 * were added. The listener list is the only state, and each dispatch walks a fresh snapshot of it.
 */
package com.garvirel.android.modules.livestreaming.app.handler;

import com.garvirel.android.modules.livestreaming.interfaces.EventHandler;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The one handler given to the RTC engine: hands each callback on to the registered EventHandlers.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler {
    /**
     * Registered listeners in insertion order; addHandler keeps nulls and duplicates (as judged by
     * equals) out of it.
     */
    private final List<EventHandler> mHandler = new ArrayList<>();

    public void addHandler(EventHandler handler) {
        // A null handler is ignored, and re-adding one already present leaves the list as it is,
        // so a listener registered twice is still called once per event.
        if (handler != null && !mHandler.contains(handler)) {
            mHandler.add(handler);
        }
    }

    public void removeHandler(EventHandler handler) {
        // Removing a handler that was never added, or null, leaves the list unchanged.
        mHandler.remove(handler);
    }

    public void clearHandler() {
        mHandler.clear();
    }

    /**
     * Returns a copy so a listener can add or remove handlers inside its own callback; removing
     * from the live ArrayList during a for-each would throw ConcurrentModificationException. Such
     * changes take effect from the next event.
     */
    private List<EventHandler> handlers() {
        return new ArrayList<>(mHandler);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Same snapshot-and-forward pattern as every callback below: a handler removed by another
        // during this loop still receives the current event.
        for (EventHandler handler : handlers()) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        for (EventHandler handler : handlers()) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EventHandler handler : handlers()) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EventHandler handler : handlers()) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        for (EventHandler handler : handlers()) {
            handler.onRtmpStreamingStateChanged(url, state, errCode);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (EventHandler handler : handlers()) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        for (EventHandler handler : handlers()) {
            handler.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        for (EventHandler handler : handlers()) {
            handler.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        for (EventHandler handler : handlers()) {
            handler.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        for (EventHandler handler : handlers()) {
            handler.onRtcStats(stats);
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        for (EventHandler handler : handlers()) {
            handler.onLastmileQuality(quality);
        }
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        for (EventHandler handler : handlers()) {
            handler.onLastmileProbeResult(result);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EventHandler handler : handlers()) {
            handler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }
}
