/*
 * Caches the display density and screen size in static fields for the scan code to read.
 */
package com.garvirel.android.modules.main.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 扫码库的初始化：记录屏幕的密度与尺寸
 */
public class ZXingLibrary {

    /**
     * All three stay 0 until initDisplayOpinion runs; a null context leaves the previous values
     * unchanged.
     */
    public static float density;
    public static int screenWidthPx;
    public static int screenHeightPx;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
