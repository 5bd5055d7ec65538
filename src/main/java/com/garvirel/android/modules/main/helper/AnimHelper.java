package com.garvirel.android.modules.main.helper;

import android.view.View;

import androidx.core.view.O_2;

public class AnimHelper {

  // Resets the view's transform properties and pending animation settings.
  public static void clear(View view) {
    O_2.s0(view, 1f);
    O_2.N0(view, 1f);
    O_2.M0(view, 1f);

    O_2.S0(view, 0f);
    O_2.R0(view, 0f);
    O_2.J0(view, 0f);

    O_2.L0(view, 0f);
    O_2.K0(view, 0f);
    O_2.H0(view, view.getMeasuredHeight() / 2);
    O_2.G0(view, view.getMeasuredWidth() / 2);
    O_2.d(view).g(null).j(0);
  }
}
