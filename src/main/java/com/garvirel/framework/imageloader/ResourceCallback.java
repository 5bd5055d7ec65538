/*
 * Receives the Drawable that ImageLoader.getBitmap loads, only when the load succeeds.
 */
package com.garvirel.framework.imageloader;

import android.graphics.drawable.Drawable;

public interface ResourceCallback {
    void resource(Drawable drawable);
}
