package com.garvirel.framework.callback;

/**
 * Playback events sent to whoever drives the player.
 */
public interface MBAPlayerListener {

    /**
     * 播放链接资源
     *
     * @param url 播放链接
     */
    void onPlayResource(String url, boolean isLocal, boolean isLiveMode);

    /**
     * 播放准备完成
     */
    void onPlayPrepared();

    /**
     * 播放开始
     */
    void onPlayStart();

    /**
     * 播放暂停
     */
    void onPlayPause();

    /**
     * 播放完成
     */
    void onPlayComplete();

    /**
     * 播放错误
     */
    void onPlayError();

    /**
     * 播放进度
     *
     * @param progress
     * @param duration
     */
    void onPlayProgress(long progress, long duration);

    /**
     * 播放进度跳转
     *
     * @param progress
     */
    void onPlaySeekTo(int progress);
}
