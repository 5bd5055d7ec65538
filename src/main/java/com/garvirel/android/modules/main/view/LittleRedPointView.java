/*
 * Builds a notice icon with a red dot in code, with no layout file. An ImageView that fills the
 * frame shows the icon set through setNoticeIcon. A small red oval view sits in the top-end corner
 * and stays GONE until setPoint shows it.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 带小红点的消息图标
 */
public class LittleRedPointView extends FrameLayout {
    private ImageView ivNotice;
    private View vPoint;

    public LittleRedPointView(Context context) {
        this(context, null);
    }

    public LittleRedPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LittleRedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ivNotice = new ImageView(context);
        ivNotice.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is added first because FrameLayout draws its children in the order they were
        // added, which puts the dot on top of the icon.
        addView(ivNotice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        vPoint = new View(context);
        GradientDrawable point = new GradientDrawable();
        point.setShape(GradientDrawable.OVAL);
        point.setColor(Color.RED);
        vPoint.setBackground(point);
        vPoint.setVisibility(GONE);
        // Converts 8dp to pixels. For example, density 3 gives 24px; the int cast drops any
        // fraction.
        int size = (int) (8 * density);
        // TOP | END puts the dot at the top right in left-to-right layouts and at the top left in
        // right-to-left ones.
        addView(vPoint, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /**
     * 小红点显示状态 View.VISIBLE / View.GONE
     */
    public void setPoint(int visibility) {
        vPoint.setVisibility(visibility);
    }

    public void setNoticeIcon(@DrawableRes int resId) {
        ivNotice.setImageResource(resId);
    }
}
