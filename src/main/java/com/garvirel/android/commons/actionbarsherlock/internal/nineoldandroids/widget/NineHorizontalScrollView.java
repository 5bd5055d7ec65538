/*
 * A horizontal scroll view whose alpha goes through an AnimatorProxy when
 * AnimatorProxy.NEEDS_PROXY is true, and through the platform view otherwise.
 */
package com.garvirel.android.commons.actionbarsherlock.internal.nineoldandroids.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.garvirel.android.commons.actionbarsherlock.internal.nineoldandroids.view.animation.AnimatorProxy;

public class NineHorizontalScrollView extends HorizontalScrollView {
    /**
     * Created only when NEEDS_PROXY is true; getAlpha and setAlpha read it under that same check,
     * so they never reach it while it is null.
     */
    private final AnimatorProxy mProxy = AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(this) : null;

    public NineHorizontalScrollView(Context context) {
        super(context);
    }

    @Override public void setVisibility(int visibility) {
        if (mProxy != null) {
            // With a proxy, GONE drops the proxy animation and VISIBLE reattaches it; INVISIBLE
            // leaves it as it was.
            if (visibility == GONE) {
                clearAnimation();
            } else if (visibility == VISIBLE) {
                setAnimation(mProxy);
            }
        }
        super.setVisibility(visibility);
    }

    public float getAlpha() {
        return AnimatorProxy.NEEDS_PROXY ? mProxy.getAlpha() : super.getAlpha();
    }

    public void setAlpha(float alpha) {
        if (AnimatorProxy.NEEDS_PROXY) {
            mProxy.setAlpha(alpha);
        } else {
            super.setAlpha(alpha);
        }
    }
}
