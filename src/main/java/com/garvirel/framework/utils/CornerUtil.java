/*
 * Rounds a view's corners through its outline, with the radius given in dp.
 */
package com.garvirel.framework.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to rounded corners.
 */
public class CornerUtil {

    public static void clipViewCornerByDp(View view, final int radiusDp) {
        // Converted to pixels once, when this is called.
        final int radius = MBADimension.dip2px(radiusDp);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The current width and height are read each time the outline is asked for, so the
                // corners follow resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this, the outline would only shape shadows and the content would not be clipped.
        view.setClipToOutline(true);
    }
}
