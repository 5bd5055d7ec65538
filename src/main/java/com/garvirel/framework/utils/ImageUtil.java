package com.garvirel.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pictures made from pictures: a blurred copy for backgrounds.
 */
public class ImageUtil {

    /**
     * A blurred copy of the bitmap: shrunk, box-blurred over the radius in pixels of the shrunk
     * picture, and scaled back to its size.
     */
    public static Bitmap getBitmapBlur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // Blurring a quarter-size copy touches 1/16 of the pixels, and the blur spreads four times
        // wider once scaled back. Each side stays at least 1.
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        // The copy is mutable ARGB_8888, so setPixels can write 32-bit ARGB values back.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is held between 1 and 25.
        int r = Math.max(1, Math.min(radius, 25));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // A row pass followed by a column pass averages a (2r + 1) square; r = 2 gives 5 x 5.
        pixels = boxBlur(boxBlur(pixels, width, height, r, true), width, height, r, false);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true), 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** One pass of a box blur along the rows (horizontal) or the columns. */
    private static int[] boxBlur(int[] in, int width, int height, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels inside it. At i
                // = 0 with r = 3, four pixels are averaged, so edges don't darken.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = in[horizontal ? line * width + k : k * width + line];
                    // The unsigned shift keeps an alpha of 128 or more from turning negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division rounds each channel down.
                out[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
