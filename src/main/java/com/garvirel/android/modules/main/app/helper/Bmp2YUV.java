/*
 * Reads a QR code from an image Uri: decodeBitmap loads it downsampled, getYUV420sp turns its
 * pixels into NV21 bytes, and ZXing decodes the luminance with TRY_HARDER. An unreadable Uri,
 * undecodable image or image without a code all end in null instead of an exception.
 */
package com.garvirel.android.modules.main.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码：图片转为YUV（NV21）亮度数据后交给ZXing解码
 */
public class Bmp2YUV {

    /**
     * 解码时图片的最大边长（px），更大的图片先缩小
     */
    private static final int MAX_SIZE = 800;

    /**
     * 同步解码，需在子线程调用
     *
     * @return 二维码内容，图片无法读取或没有二维码时为null
     */
    public static String syncDecodeQRCode(Context context, Uri uri) {
        Bitmap bitmap = decodeBitmap(context, uri);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Size is read before recycle, and the bitmap is freed once the bytes exist since nothing
        // else uses it.
        byte[] yuv = getYUV420sp(width, height, bitmap);
        bitmap.recycle();
        // The luminance source reads only the first width*height bytes, the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, so the full-size bitmap is never loaded.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits MAX_SIZE: 3000×2000 goes 3000,
            // 1500, 750, giving 4 and about 750×500.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 图片转为YUV420sp（NV21）数据
     */
    public static byte[] getYUV420sp(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // One full-size Y plane plus a half-size interleaved chroma plane: 800×600 needs 480,000 +
        // 240,000 = 720,000 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        int yIndex = 0;
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                // Integer BT.601 formula with Y in 16 to 235: white gives (56,100 + 128) >> 8 =
                // 219, plus 16 = 235.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[yIndex++] = (byte) Math.max(0, Math.min(255, y));
                // One V,U pair per 2×2 block, from its top-left pixel, stored V first as NV21
                // expects; the bound check keeps writes inside the array.
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return yuv;
    }
}
