package com.garvirel.android.modules.ke.player;

import android.graphics.Bitmap;

import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.player.model.PlayerState;
import com.garvirel.android.modules.ke.player.view.PlayerView;

public abstract class BasePlayer {

    /**
     * 设置播放音量
     *
     * @param volume 音量
     */
    abstract void setVolume(float volume);

    /**
     * 设置是否静音
     *
     * @param isMute 是否静音
     */
    abstract void setMute(boolean isMute);

    /**
     * 设置播放速度
     */
    abstract void setPlaybackSpeed(float speed);


    /**
     * 设置播放源（播放默认）
     */
    abstract void setPlaySource(MaterialListModel content);

    /**
     * 设置播放源
     *
     * @param isPlayWhenReady 是否播放
     */
    abstract void setPlaySource(MaterialListModel content, boolean isPlayWhenReady);

    /**
     * 设置播放源
     *
     * @param isPlayWhenReady 是否播放
     * @param autoUp          是否自动切换
     */
    abstract void setPlaySource(MaterialListModel content, boolean isPlayWhenReady, boolean autoUp);

    /**
     * 设置播放源
     *
     * @param isPlayWhenReady 是否播放
     * @param autoUp          是否自动切换
     * @param reset           是否重置
     */
    abstract void setPlaySource(MaterialListModel content, boolean isPlayWhenReady, boolean autoUp, boolean reset);

    /**
     * 播放下一个
     */
    public abstract void playNext();

    /**
     * 播放上一个
     */
    public abstract void playPrevious();

    /**
     * 初始化view
     *
     * @param playerView 播放视图
     */
    abstract void setUpView(PlayerView playerView);

    /**
     * 初始化播放
     */
    abstract void start();

    /**
     * 暂停Activity请求的播放
     */
    abstract void onActivityStop();


    /**
     * 恢复Activity请求的播放
     */
    abstract void onActivityResume();

    /**
     * 停止播放
     */
    abstract void stop();

    /**
     * 释放播放器
     */
    abstract void release();

    /**
     * 获取播放器状态
     */
    abstract PlayerState getCurrentState();

    /**
     * 是否暂停
     */
    abstract boolean isPause();

    /**
     * 是否正在播放
     */
    abstract boolean isPlaying();

    /**
     * 暂停播放
     */
    abstract void pause();

    /**
     * 是否为音频模式播放
     */
    abstract public boolean isAudioModelPlay();

    public abstract boolean isLeLinking();

    /**
     * 设置缓冲区大小
     */
    abstract void setBufferSize(int size);

    /**
     * 跳转到指定位置观看
     *
     * @param position 目标位置
     */
    abstract void seekTo(long position);

    /**
     * 获取播放总长度
     */
    abstract long getDuration();

    /**
     * 获取当前观看位置
     */
    abstract long getCurrentPosition();

    /**
     * 获取缓冲的进度条
     */
    abstract long getCachedPosition();

    /**
     * 获取当前进度
     */
    abstract float getCurrentPositionPercent();


    /**
     * 获取当前播放的View的截图
     */
    abstract Bitmap getSnapshot();

    /**
     * 切换播放源
     *
     * @param playUrl 播放地址
     */
    abstract void switchContentUrl(String playUrl);
}
