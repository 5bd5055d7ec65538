/*
 * Stores a night-mode flag in the default MBASPUtil file and applies a mode through
 * AppCompatDelegate. setModeState only stores the value, so initNightMode must still be called to
 * change the app's default night mode.
 */
package com.garvirel.framework.utils;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * 夜间模式
 */
public class MBANightModeUtil {

    public static final String NIGHT_MODE = "night_mode";

    public static final String NIGHT_MODE_NEW = "night_mode_new";

    /**
     * 获取当前的模式
     */
    public static boolean getCurMode() {
        return MBASPUtil.getInstance().getBooleanValue(NIGHT_MODE);
    }

    public static void initNightMode(boolean nightMode) {
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode((AppCompatDelegate.MODE_NIGHT_YES));
        } else {
            AppCompatDelegate.setDefaultNightMode((AppCompatDelegate.MODE_NIGHT_NO));
        }
    }

    /**
     * 设置当前的模式
     */
    public static void setModeState(boolean isAutoly) {
        MBASPUtil.getInstance().setBooleanValue(NIGHT_MODE, isAutoly);
    }

}
