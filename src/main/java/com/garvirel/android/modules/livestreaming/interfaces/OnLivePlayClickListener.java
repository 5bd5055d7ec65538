/*
 * Callbacks that a live-play screen's controls raise to their host.
 */
package com.garvirel.android.modules.livestreaming.interfaces;

public interface OnLivePlayClickListener {
    void back();
    void bottomSetting(boolean show);
    void bottomControl(boolean show);
    void refreshRoomInfo();
    void locationLayoutData();
}
