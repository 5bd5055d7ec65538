/*
 * Pairs a PlayerState with an integer cause code.
 */
package com.garvirel.android.modules.ke.player.model;

public class PlayerStateInfo {
    /**
     * 状态
     */
    private PlayerState state;
    /**
     * 原因码
     */
    private int causeCode;

    public PlayerStateInfo(int stateCode, int causeCode) {
        // stateCode is read as an ordinal of PlayerState, so a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        this.state = PlayerState.values()[stateCode];
        this.causeCode = causeCode;
    }

    public int getCauseCode() {
        return causeCode;
    }

    public PlayerState getState() {
        return state;
    }
}
