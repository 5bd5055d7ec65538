package com.garvirel.android.modules.main.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * 二维码扫描：CaptureFragment的参数与结果回调
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /**
     * 扫描结果回调
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * 为CaptureFragment设置扫描界面的布局
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }
}
