package com.garvirel.android.modules.ke.player.model;

/**
 * 视频缩放模式
 */
public enum VideoScaleMode {
    /**
     * 原始大小
     */
    NONE,
    /**
     * 按比例适应
     */
    FIT,
    /**
     * 拉伸铺满
     */
    FILL,
    /**
     * 按比例铺满
     */
    FULL
}
