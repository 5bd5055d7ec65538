/*
 * Lists the states a player moves through, from idle to completion.
 */
package com.garvirel.android.modules.ke.player.model;

/**
 * 播放器状态
 */
public enum PlayerState {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSED,
    STOPPED,
    COMPLETION
}
