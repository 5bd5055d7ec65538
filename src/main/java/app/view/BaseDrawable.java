/*
 * Gives subclasses one shared anti-aliased fill paint. Each setter changes that paint and calls
 * invalidateSelf so the next draw uses it, and getOpacity always reports TRANSLUCENT.
 */
package app.view;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills with one anti-aliased paint; subclasses draw their shape with it.
 */
public abstract class BaseDrawable extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        // Paint.setColor also replaces the alpha with the colour's own alpha, so an earlier
        // setAlpha is lost.
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
