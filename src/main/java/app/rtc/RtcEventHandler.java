/*
 * Adapts io.agora.rtc.IRtcEngineEventHandler into a handler whose callbacks are all empty, so a
 * subclass overrides only the events it cares about. The callbacks cover connection and token
 * state, errors and warnings, local and remote audio and video state, stream messages, relay,
 * camera areas, first frames and statistics. Several are marked @Deprecated but still have bodies
 * that can be overridden. The nested abstract classes declare no members; some of them are the
 * parameter types of callbacks here, so their contents come only from whatever concrete subclass
 * the caller passes.
 */
package app.rtc;

import android.graphics.Rect;

import io.agora.rtc.models.UserInfo;

/**
 * Callbacks of the RTC engine; every callback does nothing unless overridden.
 */
public abstract class RtcEventHandler extends io.agora.rtc.IRtcEngineEventHandler {
    /**
     * Connection state changed.
     *
     * @param state  state.
     * @param reason reason.
     */
    public void onConnectionStateChanged(int state, int reason) {
    }

    /**
     * Takes no arguments, unlike onTokenPrivilegeWillExpire below, which receives the token
     * string; both default to doing nothing.
     */
    public void onRequestToken() {
    }

    public void onTokenPrivilegeWillExpire(String token){

    }

    /**
     * Error occurred during operations.
     *
     * @param err Error code.
     */
    public void onError(int err) {
    }

    /**
     * Warning occurred during operations.
     *
     * @param warn Warning code.
     */
    public void onWarning(int warn) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onLocalVideoStateChanged(int state, int error) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    /**
     * Delivers the raw byte[] payload with the sender uid and stream id; the default ignores the
     * data, so messages are dropped unless this is overridden.
     */
    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    /**
     * Reports a failed stream message with error, missed and cached counts alongside the uid and
     * stream id.
     */
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    @Deprecated
    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }

    public void onMediaEngineLoadSuccess() {
    }

    public void onMediaEngineStartCallSuccess() {
    }

    @Deprecated
    public void onConnectionBanned() {
    }

    @Deprecated
    public void onStreamPublished(String url, int error) {
    }

    @Deprecated
    public void onStreamUnpublished(String url) {
    }

    public void onTranscodingUpdated() {
    }

    public void onStreamInjectedStatus(String url, int uid, int status) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    /**
     * One callback covers both directions: the boolean isFallbackOrRecover tells an override which
     * transition happened, so a single override handles both fallback and recovery.
     */
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
    }

    @Deprecated
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    @Deprecated
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    public void onLocalUserRegistered(int uid, String userAccount) {
    }

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
    }

    public void onCameraExposureAreaChanged(Rect rect) {
    }

    public void onCameraFocusAreaChanged(Rect rect) {
    }

    @Deprecated
    public void onCameraReady() {
    }

    @Deprecated
    public void onAudioMixingFinished() {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    /**
     * Carries the new width, height and rotation for the given uid; rotation is passed as received
     * and is not normalized here.
     */
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    @Deprecated
    public void onRemoteVideoStat(int uid, int delay, int rcdv, int recvFps) {
    }

    public void onActiveSpeaker(int uid) {
    }

    public void onFirstLocalAudioFrame(int era) {
    }

    public void onFirstLocalVideoFrame(int w, int h, int era) {
    }

    @Deprecated
    public void onFirstRemoteAudioDecoded(int uid, int era) {
    }

    @Deprecated
    public void onFirstRemoteAudioFrame(int uid, int era) {
    }

    public void onFirstRemoteVideoFrame(int uid, int w, int h, int era) {
    }

    /**
     * LocalAudioStats is the memberless nested type below, so an override can read values only
     * from the concrete subclass it is given.
     */
    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    @Deprecated
    public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
    }

    @Deprecated
    public void onMicrophoneEnabled(boolean enabled) {
    }

    @Deprecated
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
    }

    @Deprecated
    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    @Deprecated
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    @Deprecated
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    @Deprecated
    public void onVideoStopped() {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onApiCallExecuted(int error, String api, String result) {
    }

    @Deprecated
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    /**
     * speakers is an array of the memberless AudioVolumeInfo type; it is delivered together with a
     * single totalVolume int.
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    /**
     * Same single-boolean pattern as onRemoteSubscribeFallbackToAudioOnly, here for the local
     * publishing side.
     */
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
    }

    public void onChannelMediaRelayEvent(int error) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    /**
     * Empty abstract nested types with no fields or methods; they act only as parameter types, for
     * example in onAudioVolumeIndication, onLocalAudioStats and onFacePositionChanged.
     */
    public abstract static class FacePositionInfo {
    }

    public abstract static class RemoteStreamStats {
    }

    public abstract static class AudioVolumeInfo {
    }

    public abstract static class NetworkStats {
    }

    public abstract static class LocalAudioStats {
    }

    public abstract static class RemoteAudioStats {
    }

    public static abstract class VideoStats {
    }

    public static abstract class ChannelStats {
    }

    /**
     * Receives the image size together with an array of FacePositionInfo entries; the default body
     * ignores all of it.
     */
    public void onFacePositionChanged(int imageWidth, int imageHeight,
                                      RtcEventHandler.FacePositionInfo[] vecFacePositionInfo) {

    }
}
