package com.garvirel.android.modules.train.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

/**
 * View animations of the training chat.
 */
public class AnimationUtils {

    /**
     * Makes the view blink (a typing cursor) until its animation is cleared.
     */
    public static void flicker(View view) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        // Fades out over 500 ms and then back in, so one blink takes a second. It repeats until
        // clearAnimation().
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
