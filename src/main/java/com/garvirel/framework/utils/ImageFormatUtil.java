/*
 * Turns a drawable into an in-memory PNG stream, so that a web view request can be answered with a
 * local picture.
 */
package com.garvirel.framework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Pictures as bytes, for answering a web view's request with a local picture.
 */
public class ImageFormatUtil {

    /** The drawable as a PNG stream. */
    public static InputStream Drawable2InputStream(Drawable drawable) {
        Bitmap bitmap;
        // A bitmap drawable is compressed as it is; any other drawable, or one with no bitmap, is
        // first drawn onto a new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables such as plain colours report an intrinsic size of -1, and clamping to 1
            // keeps createBitmap from failing: a width of -1 becomes 1.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
