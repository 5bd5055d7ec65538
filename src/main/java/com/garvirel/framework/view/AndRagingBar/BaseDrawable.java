package com.garvirel.framework.view.AndRagingBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that keeps its alpha and colour filter for its subclass and draws it within its
 * bounds: onDraw gets a canvas whose origin is the bounds' top left corner.
 */
public abstract class BaseDrawable extends Drawable {

    /**
     * Ranges over 0 to 255 and starts fully opaque. The subclass must apply it in onDraw itself.
     */
    protected int mAlpha = 0xFF;
    private ColorFilter mColorFilter;

    @Override
    public void setAlpha(int alpha) {
        // An unchanged alpha causes no redraw.
        if (mAlpha != alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Passing null clears the filter.
        mColorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return mColorFilter;
    }

    /** The colour filter to draw with; null when none was set. */
    protected ColorFilter getColorFilterForDrawing() {
        return mColorFilter;
    }

    @Override
    public int getOpacity() {
        // Always translucent, since alpha may be below 255 and the subclass may leave pixels
        // empty.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds draw nothing, so onDraw never sees a zero width or height.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        // Saving and restoring keeps the translation off the caller's canvas. Bounds
        // (10,20)-(60,70) give onDraw a 50×50 area with its origin at (10,20).
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        onDraw(canvas, bounds.width(), bounds.height());
        canvas.restoreToCount(saveCount);
    }

    /**
     * Draw only within 0..width and 0..height, and apply mAlpha and getColorFilterForDrawing here.
     */
    protected abstract void onDraw(Canvas canvas, int width, int height);
}
