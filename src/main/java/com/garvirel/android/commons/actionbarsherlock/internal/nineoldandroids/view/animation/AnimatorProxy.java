package com.garvirel.android.commons.actionbarsherlock.internal.nineoldandroids.view.animation;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Gives a view an alpha on systems whose views have none (before API 11) by running it as an
 * animation on the view; newer systems set the view's own alpha and need no proxy.
 */
public final class AnimatorProxy extends Animation {

    /**
     * Checked by callers before wrap: from API 11 on, views have their own alpha and this stays
     * false.
     */
    public static final boolean NEEDS_PROXY = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    /**
     * The proxy holds its view only weakly, so an entry never keeps its view alive.
     */
    private static final WeakHashMap<View, AnimatorProxy> PROXIES = new WeakHashMap<View, AnimatorProxy>();

    private final WeakReference<View> mView;
    private float mAlpha = 1;

    /** The one proxy of the view, made and set on it the first time. */
    public static AnimatorProxy wrap(View view) {
        AnimatorProxy proxy = PROXIES.get(view);
        // If another animation replaced the proxy on the view, the old proxy no longer draws, so a
        // new one is made and set.
        if (proxy == null || proxy != view.getAnimation()) {
            proxy = new AnimatorProxy(view);
            PROXIES.put(view, proxy);
        }
        return proxy;
    }

    private AnimatorProxy(View view) {
        // Zero duration with fill-after applies the transformation at once and keeps applying it
        // after the end, reading the current alpha at each draw.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        mView = new WeakReference<View>(view);
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        // Redraws only on a change. If the view is gone, only the stored value changes.
        if (mAlpha != alpha) {
            mAlpha = alpha;
            View view = mView.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.setAlpha(mAlpha);
    }
}
