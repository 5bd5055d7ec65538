/*
 * Shrinks the file in two steps. A cheap power-of-two subsample is taken at decode time, and an
 * exact scale then fits the result within the limits. On an unreadable file, a failed decode or a
 * failed write, the original file is returned instead of a copy.
 */
package com.garvirel.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded: at most 612 x 816 pixels, JPEG at quality 80, written
 * to the cache folder "images".
 */
public class Compressor {

    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int QUALITY = 80;

    private final File destinationDir;

    public Compressor(Context context) {
        destinationDir = new File(context.getCacheDir(), "images");
    }

    /** The shrunk copy of the file; the file itself when it can't be read as a picture. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size, allocating no pixels; a size of 0 or less means the file can't be
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        // Doubles the sample while both halved sides still reach the limits. For 4000x3000, sample
        // 2 gives 2000x1500; sample 4 would give 750 < 816, so it stops at 2.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // Capped at 1 so a picture is never enlarged. For 2000x1500, min(0.306, 0.544) gives
        // 612x459.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // The copy keeps the input's name, so a later file of the same name overwrites it.
        File out = new File(destinationDir, file.getName());
        destinationDir.mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out;
        } catch (IOException e) {
            MBALog.e(e.toString());
            return file;
        }
    }
}
