/*
 * Slides the attached bottom bar out of sight when the user drags a nested scrolling view one way,
 * and back in when they drag the other way. onStartNestedScroll accepts only vertical scrolls and
 * sets the hide distance once. onNestedPreScroll then picks hide or show for touch scrolls. The
 * isAnimate flag is shared with the animator listeners, so no new transition starts while one is
 * running.
 */
package com.garvirel.android.modules.ke.app.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.garvirel.framework.utils.MBADimension;

/**
 * Description：底部导航栏滑动事件监听
 */
@SuppressWarnings({"JavadocReference", "unused"})
public class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {
    // Downward translation used to hide the view. It stays 0 until the first vertical nested
    // scroll starts while the view is visible, then becomes 50dp converted to pixels.
    private float viewY;
    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();
    // True from an animation's start until its end; it stops onNestedPreScroll from starting
    // another transition.
    private boolean isAnimate;

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Moves the view down by viewY over 500 ms and marks it INVISIBLE only when the motion ends,
    // so the show branch, which checks for INVISIBLE, waits for the slide to finish. A cancelled
    // hide runs show instead.
    private void hide(final View view){
        ViewPropertyAnimator animator=view.animate()
                .translationY(viewY)
                .setInterpolator(INTERPOLATOR)
                .setDuration(500);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                show(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    // Makes the view visible as soon as the slide back to translation 0 begins; a cancelled show
    // turns into a hide.
    private void show(final View view){
        ViewPropertyAnimator animator=view.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(500);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hide(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    /**
     * 滑动执行中
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Only finger-driven scroll steps count. A step must pass 30 px in either direction: dy =
        // 40 hides a visible bar, dy = -40 shows an invisible one, and dy = 20 does nothing.
        if(type==ViewCompat.TYPE_TOUCH){
            if(dy>30 && !isAnimate && child.getVisibility()==View.VISIBLE){
                hide(child);
            }else if(dy<-30 && !isAnimate && child.getVisibility()==View.INVISIBLE){
                show(child);
            }
        }
    }

    /**
     * 滑动初始时触发，判断滚动方向
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, @NonNull View directTarget, int axes, int type) {
        // The hide distance is computed once, at the first scroll start that finds the view
        // visible.
        if(child.getVisibility()==View.VISIBLE && viewY==0){
            viewY= MBADimension.dip2px(50);
        }
        // Returning true only for vertical scrolls subscribes this behavior to the later
        // onNestedPreScroll calls; horizontal scrolls are ignored.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }
}
