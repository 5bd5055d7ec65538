package com.garvirel.framework.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Changes the colour saturation of a view and all it draws: 0 turns it grey, 1 leaves it as it is.
 */
public class SaturationView {

    private static final SaturationView INSTANCE = new SaturationView();

    public static SaturationView getInstance() {
        return INSTANCE;
    }

    private SaturationView() {
    }

    public void saturationView(View view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A hardware layer's paint filters everything the view and its children draw. This
        // replaces any layer type set earlier. At saturation 0 the view is grey.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
