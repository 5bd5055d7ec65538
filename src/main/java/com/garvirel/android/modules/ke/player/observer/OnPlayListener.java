package com.garvirel.android.modules.ke.player.observer;

import com.garvirel.android.modules.ke.app.model.MaterialListModel;

public interface OnPlayListener {


    /**
     * 播放出错
     * @param what
     * @param extra
     */
    void onPlayError(int what, int extra);

    /**
     * 播放完成
     */
    void onPlayCompletion();

    /**
     * 当前内容播放完成
     */
    void onOnlyCurrentComplete();

    /**
     * 开始播放
     * @param listModel
     */
    void onPlayStart(MaterialListModel listModel);
    /**
     * 播放状态准备
     */
    void onPlayPreparing();
    /**
     * 播放器准备
     */
    void onPlayPrepared();
    /**
     * 暂停播放
     */
    void onPlayPause();
    /**
     * 停止播放
     */
    void onPlayStop();

    /**
     * 视频信息
     * @param what
     * @param extra
     */
    void onPlayInfo(int what, int extra);

    /**
     * 广告播放开始
     */
    void onAdPlayStart();

    /**
     * 广告播放完成
     */
    void onAdPlayComplete();

    /**
     * 视频尺寸变化
     */
    void onVideoSizeChanged();


    /**
     * 当前播放的进度回调
     *
     * @param currentPosition
     * @param duration
     * @param currentPositionPercent
     * @param cachedPosition
     */
    void onCurrentPlayProgress(long currentPosition, long duration, float currentPositionPercent, long cachedPosition);


    /**
     * 开始乐播
     */
    void onLeLinkStart(MaterialListModel playCurrentParams);

    /**
     * 暂停
     */
    void onLeLinkPause();

    /**
     * 乐播停止
     */
    void onLeLinkStop();

    /**
     * 乐播的播放进度
     *
     * @param position
     * @param duration
     */
    void onLeLinkProgress(long position, long duration);

    void onLeLinkCompletion();

    void onRecordProgress(int progress);
}
