/*
 * Restores a view to an untransformed state so it can be reused before running a new animation on
 * it.
 */
package com.garvirel.android.modules.main.helper;

import android.view.View;

import androidx.core.view.ViewCompat;

public class AnimHelper {

  // Resets the view's transform properties and pending animation settings.
  public static void clear(View view) {
    ViewCompat.setAlpha(view, 1f);
    ViewCompat.setScaleY(view, 1f);
    ViewCompat.setScaleX(view, 1f);

    ViewCompat.setTranslationY(view, 0f);
    ViewCompat.setTranslationX(view, 0f);
    ViewCompat.setRotation(view, 0f);

    ViewCompat.setRotationY(view, 0f);
    ViewCompat.setRotationX(view, 0f);
    // Integer division on measured size, e.g. height 101 gives pivot 50; an unmeasured view yields
    // 0.
    ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
    ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
    // Resets the shared animator's interpolator and delay so later animations don't inherit
    // earlier settings.
    ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
  }
}
