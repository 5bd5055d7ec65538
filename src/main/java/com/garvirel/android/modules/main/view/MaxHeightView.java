/*
 * Caps the container's height at 60% of the display height in pixels, leaving width measuring
 * unchanged.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 高度不超过屏幕高度 MAX_RATIO 的容器
 */
public class MaxHeightView extends FrameLayout {
    private static final float MAX_RATIO = 0.6f;

    public MaxHeightView(Context context) {
        super(context);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * MAX_RATIO);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Heights are replaced by an AT_MOST cap when unbounded (UNSPECIFIED, as inside a scroll
        // view) or when they exceed the cap. For example, heightPixels 2000 gives a cap of 1200.
        // Smaller bounded specs pass through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
