/*
 * Scrolls a single-line text view once across its parent from right to left on each startScroll
 * call, at a random height. One ObjectAnimator is kept, so a new call or detaching from the window
 * cancels the running one first.
 */
package com.garvirel.android.modules.main.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * 播放器上的水印跑马灯：每次 startScroll 从右到左滚过一遍，纵向位置随机
 */
public class CameraMarQueeView extends AppCompatTextView {
    private static final long SCROLL_DURATION = 10000;
    private final Random random = new Random();
    private ObjectAnimator animator;

    public CameraMarQueeView(Context context) {
        this(context, null);
    }

    public CameraMarQueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraMarQueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    public void startScroll() {
        if (animator != null) {
            animator.cancel();
        }
        View parent = (View) getParent();
        int parentWidth = parent != null ? parent.getWidth() : getWidth();
        int parentHeight = parent != null ? parent.getHeight() : getHeight();
        int range = parentHeight - getHeight();
        // translationY adds to getTop(), so subtracting getTop() puts the top at a random offset
        // inside the parent; e.g. parent 300, view 40, top 100 and a draw of 120 give 20, so the
        // top lands at 120; range 0 or less gives 0.
        setTranslationY(range > 0 ? random.nextInt(range) - getTop() : 0);
        // Starts with the left edge at the parent's right edge and ends with the right edge at the
        // parent's left edge, both measured from getLeft().
        animator = ObjectAnimator.ofFloat(this, "translationX", parentWidth - getLeft(), -getLeft() - getWidth());
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
