/*
 * Configures a WaveView as a square, faint white wave and animates it with two endlessly repeating
 * animators that run together. One drives a float property linearly from 0 to 1 every 2 seconds
 * and restarts; the other swings a second property between 0.1 and 0.25 and back. Call start()
 * after construction to show the wave and run the set, and cancel() to stop it.
 */
package com.garvirel.android.modules.ke.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;
import com.garvirel.android.StringFog;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {
    private WaveView mWaveView;

    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        mWaveView.setShapeType(WaveView.ShapeType.SQUARE);
        mWaveView.setAmplitudeRatio(0.5f);
        mWaveView.setWaveShiftRatio(0.5f);
        mWaveView.setWaterLevelRatio(0.3f);
        // Both colours are white with alpha 30 and 20 out of 255, about 12% and 8% opacity.
        mWaveView.setWaveColor(Color.argb(30, 255, 255,255), Color.argb(20,255,255,255));
        initAnimation();
    }

    public void start() {
        // Enabled before the set starts so the animated values are drawn.
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    public void cancel(){
        if (mAnimatorSet != null){
            // end() stops the set and assigns each animator's end value, rather than leaving the
            // current values as cancel() would.
            mAnimatorSet.end();
        }
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        // repeats infinitely from 0 to 1.
        ObjectAnimator loopAnimator = ObjectAnimator.ofFloat(mWaveView, StringFog.decrypt(new byte[]{}, new byte[]{}), 0f, 1f);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setDuration(2000);
        loopAnimator.setInterpolator(new LinearInterpolator());
        animators.add(loopAnimator);

        // goes back and forth between 0.1 and 0.25.
        ObjectAnimator reverseAnimator = ObjectAnimator.ofFloat(mWaveView, StringFog.decrypt(new byte[]{}, new byte[]{}), 0.1f, 0.25f);
        reverseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE plays 0.1 to 0.25 and then back, so one full swing takes 4000 ms.
        reverseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        reverseAnimator.setDuration(2000);
        reverseAnimator.setInterpolator(new LinearInterpolator());
        animators.add(reverseAnimator);

        mAnimatorSet = new AnimatorSet();
        // Both animators start at once; because each repeats forever, the set never finishes by
        // itself and stops only through cancel().
        mAnimatorSet.playTogether(animators);
    }
}
