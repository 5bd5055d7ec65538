/*
 * Builds a vertical, centred cell in code: a 40 dp square icon with its title 6 dp below it. The
 * setters change the two child views after construction.
 */
package com.garvirel.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.framework.utils.MBADimension;

/**
 * A cell of an entrance grid: an icon above its title.
 */
public class MBAGridItemView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTitle;

    public MBAGridItemView(Context context) {
        super(context);
        initView(context);
    }

    public MBAGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivIcon = new ImageView(context);
        // Both constructors run initView, so ivIcon and tvTitle are never null once the view
        // exists.
        int iconSize = MBADimension.dip2px(40);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));
        tvTitle = new TextView(context);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = MBADimension.dip2px(6);
        addView(tvTitle, titleParams);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** The title's size in sp. */
    public void setTextSize(float textSize) {
        tvTitle.setTextSize(textSize);
    }

    public void setIconWidth(int width) {
        // The layout params set in initView are always present here, and requestLayout is needed
        // because changing the params alone does not re-measure the icon.
        ivIcon.getLayoutParams().width = width;
        ivIcon.requestLayout();
    }

    public void setIconHight(int height) {
        ivIcon.getLayoutParams().height = height;
        ivIcon.requestLayout();
    }

    public void setHideIcon(boolean hide) {
        // GONE frees the icon's space as well, so the title alone is centred in the cell.
        ivIcon.setVisibility(hide ? GONE : VISIBLE);
    }
}
