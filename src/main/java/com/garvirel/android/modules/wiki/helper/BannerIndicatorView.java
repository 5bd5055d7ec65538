/*
 * A bare View for the banner indicator: all three constructors only pass their arguments on to
 * View, so it measures and draws exactly like a plain View.
 */
package com.garvirel.android.modules.wiki.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 会员页 Banner 指示器
 */
public class BannerIndicatorView extends View {

    public BannerIndicatorView(Context context) {
        super(context);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
