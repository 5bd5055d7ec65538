/*
 * Turns a Glide bitmap into a circle with a colored ring. The constructor converts the border
 * width from dp to pixels and prepares a stroke paint. transform hands the source to circleCrop,
 * which cuts a centered square, fills a circle with it and strokes the ring just inside its edge.
 * updateDiskCacheKey includes the width and color, so results with different borders are cached
 * apart.
 */
package com.garvirel.framework.imageloader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private Paint mBorderPaint;
    private float mBorderWidth;

    public GlideCircleTransformWithBorder(int borderWidth, int borderColor) {
        // Uses the system display density, so 2 dp at density 3 gives a 6 px stroke.
        float density = Resources.getSystem().getDisplayMetrics().density;
        mBorderWidth = borderWidth * density;

        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /**
     * The class name, border width and border color go into the disk cache key, so results with
     * different borders get separate cache entries.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + ":" + mBorderWidth + ":"
                + mBorderPaint.getColor()).getBytes(Key.CHARSET));
    }

    /**
     * The requested output size is ignored; the result size comes from the source alone.
     */
    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                         int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge minus half the border: a 300x200 source with a 6 px
        // border gives size 197, x 51 and y 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // reuse a bitmap from the pool if one is available
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (mBorderPaint != null) {
            // A stroke is centered on its path, so drawing at r minus half the width keeps the
            // whole ring inside the bitmap. With size 197 and a 6 px border, r is 98.5 and the
            // ring spans radii 92.5 to 98.5.
            canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
        }
        return result;
    }
}
