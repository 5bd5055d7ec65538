/*
 * Holds the argument key and result callback shared with CaptureFragment, and renders text into a
 * QR code bitmap. setFragmentArgs stores a layout id under LAYOUT_ID, which CaptureFragment reads
 * when it builds its view. createImage encodes with QRCodeWriter and paints each pixel black or
 * white from the bit matrix.
 */
package com.garvirel.android.modules.main.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描（CaptureFragment的参数与结果回调）与生成
 */
public class CodeUtils {

    /**
     * Bundle key read by CaptureFragment.onCreateView.
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * 扫描结果回调
     */
    public interface AnalyzeCallback {

        /**
         * Called on the main thread, after scanning has stopped, with a thumbnail of the frame and
         * the decoded text.
         */
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        /**
         * Called when the camera cannot be opened or started.
         */
        void onAnalyzeFailed();
    }

    /**
     * 为CaptureFragment设置扫描界面的布局
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        // -1 is also CaptureFragment's no-layout value, so skipping it leaves the fragment on its
        // FrameLayout default.
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 生成二维码图片
     *
     * @param logo 不为null时画在二维码中间
     * @return 二维码图片，内容无法编码时为null
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets non-ASCII text encode; MARGIN 1 keeps a one-module quiet zone around the
            // code.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major array: with w 300, the pixel at x 5, y 2 sits at index 2*300+5 = 605.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null) {
                // The logo is scaled to a fifth of the shorter side and centered; for 300 by 400
                // that is 60 px drawn at offset 120, 170.
                int size = Math.min(w, h) / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
                new Canvas(bitmap).drawBitmap(scaled, (w - size) / 2f, (h - size) / 2f, null);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
