/*
 * Classifies each offset: 0 is EXPANDED, a magnitude at or beyond getTotalScrollRange() is
 * COLLAPSED, anything between is IDLE. onOffsetChanged is final, so subclasses see only
 * onStateChanged.
 */
package com.garvirel.android.modules.wiki.app.callback;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 展开、折叠状态监听：只在状态变化时回调 onStateChanged
 */
public abstract class CollapsedStatusListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first IDLE offset is not reported, while a first EXPANDED or COLLAPSED
     * one is.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
