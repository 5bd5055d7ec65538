/*
 * Adds nothing of its own: it only passes the context and attributes to SmartRefreshLayout, so all
 * behaviour comes from that library.
 */
package com.garvirel.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh / load-more layout (SmartRefreshLayout).
 */
public class MBARefreshLayout extends SmartRefreshLayout {

    public MBARefreshLayout(Context context) {
        super(context);
    }

    public MBARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
