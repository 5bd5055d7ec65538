/*
 * Draws a Glide bitmap into a same-size ARGB_8888 bitmap as a rounded rectangle. The constructor
 * converts the corner radius from dp to pixels. transform passes the source to roundCrop, which
 * paints it through a shader, and updateDiskCacheKey adds the radius to the cache key.
 */
package com.garvirel.framework.imageloader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransform() {
        // Six dp by default.
        this(6);
    }

    /**
     * @param dp 圆角尺寸
     */
    public GlideRoundTransform(int dp) {
        super();

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Scaled by the system display density, so 6 dp at density 2 gives a 12 px radius.
        radius = dp * density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // reuse a bitmap from the pool if one is available
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The rectangle covers the whole bitmap, so only the four corners are left unpainted.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * The class name and radius go into the cache key, so different radii get separate cache entries.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // There is no separator, so a 12 px radius appends "12.0" right after the class name.
        messageDigest.update((getClass().getName() + radius).getBytes(Key.CHARSET));
    }
}
