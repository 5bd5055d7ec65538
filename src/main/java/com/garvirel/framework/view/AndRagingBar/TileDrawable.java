/*
 * Draws a wrapped drawable repeatedly across the bounds, scaled uniformly so its intrinsic height
 * fills the height. The tile count picks onDraw's layout. A negative count packs tiles edge to
 * edge until the width is covered; otherwise the width is split into equal sections with one
 * centred tile in each. Alpha and any color filter are pushed onto the wrapped drawable before
 * drawing.
 */
package com.garvirel.framework.view.AndRagingBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * A drawable decorator that tiles another drawable along the X axis.
 */
public class TileDrawable extends BaseDrawable {
    private Drawable mDrawable;
    /**
     * Defaults to -1, which selects the fill-the-width layout.
     */
    private int mTileCount = -1;

    /**
     * Constructor
     * @param drawable Drawable to tile
     */
    public TileDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    /**
     * @return the wrapped drawable
     */
    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setTileCount(int tileCount) {
        mTileCount = tileCount;
        invalidateSelf();
    }

    /**
     * @return how many times to repeat the drawable along the X axis; a negative value means as
     * many times as possible
     */
    public int getTileCount() {
        return mTileCount;
    }

    @Override
    public Drawable mutate() {
        mDrawable = mDrawable.mutate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas, int width, int height) {
        mDrawable.setAlpha(mAlpha);
        ColorFilter colorFilter = getColorFilterForDrawing();
        if (colorFilter != null) {
            mDrawable.setColorFilter(colorFilter);
        }

        int drawableIntrinsicHeight = mDrawable.getIntrinsicHeight();
        // A height of 48 over an intrinsic height of 24 gives scale 2, so the bounds set below are
        // in the drawable's own units.
        float scale = (float) height / drawableIntrinsicHeight;
        canvas.scale(scale, scale);

        float canvasWidth = width / scale;

        if (mTileCount < 0) {
            int drawableIntrinsicWidth = mDrawable.getIntrinsicWidth();
            // With intrinsic width 30 and canvasWidth 100, tiles start at 0, 30, 60 and 90, and
            // the last one reaches 120.
            for (int left = 0; left < canvasWidth; left += drawableIntrinsicWidth) {
                mDrawable.setBounds(left, 0, left + drawableIntrinsicWidth, drawableIntrinsicHeight);
                mDrawable.draw(canvas);
            }
        } else {
            // With canvasWidth 100 and 4 tiles, sections are 25 wide and the centres fall at 12.5,
            // 37.5, 62.5 and 87.5; a count of 0 draws nothing.
            float section = canvasWidth / mTileCount;
            for (int index = 0; index < mTileCount; index++) {
                int drawableIntrinsicWidth = mDrawable.getIntrinsicWidth();
                float center = section * (index + 0.5f);
                float radius = drawableIntrinsicWidth / 2f;
                mDrawable.setBounds(
                        Math.round(center - radius),
                        0,
                        Math.round(center + radius),
                        drawableIntrinsicHeight);
                mDrawable.draw(canvas);
            }
        }
    }
}
