/*
 * Turns a string into a square QR code bitmap. ZXing's MultiFormatWriter encodes the text into a
 * BitMatrix under a character-set hint, and each set module is copied into an ARGB pixel array
 * that backs a new Bitmap.
 */
package com.garvirel.android.modules.main.lib_zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.garvirel.android.StringFog;

import java.util.Hashtable;

public final class EncodingHandler {

    /**
     * Opaque black, used for set modules. Unset pixels stay 0, which is fully transparent rather
     * than white.
     */
    private static final int BLACK = 0xFF000000;

    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, StringFog.decrypt(new byte[]{119, -82, 97, -8, 53, 88, -104, 30, -23, 98, -90, -6, 113, 74, 48, 99}, new byte[]{22, -109, -88, -10, -69, -105, -3, -99, -5, -33, 55, 54, 104, 38, -73, -25}));

        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        // The dimensions are read back from the matrix instead of being taken from widthAndHeight,
        // so the pixel array always matches what the writer produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 200, the module at x=5, y=2 lands at 2*200+5 =
                    // 405.
                    pixels[y * width + x] = BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
