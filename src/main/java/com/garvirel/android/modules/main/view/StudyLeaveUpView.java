/*
 * Builds a task row in code: an icon, a text column (name, a "?" tip icon, a tip line), a count,
 * and a rounded action button. The icon, tip icon, tip line and count start GONE. setImager,
 * setTip and setTvNum each make their view visible. setTipVisible shows or hides the tip icon.
 * Each setter touches only its own views, so they can be called in any order after construction.
 * The button's click listener and, optionally, the tip icon's are supplied by the caller.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.garvirel.framework.imageloader.ImageLoader;

/**
 * 学习等级/智慧豆任务行：图标、名称、说明（可带提示按钮）、数量、去完成按钮
 */
public class StudyLeaveUpView extends LinearLayout {
    private final ImageView ivImage;
    private final TextView tvName, tvTip, tvTipIcon, tvNum, tvGo;

    public StudyLeaveUpView(Context context) {
        this(context, null);
    }

    public StudyLeaveUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyLeaveUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density is truncated to a whole number before it multiplies every size. For example,
        // 2.75 becomes 2, so 16 "dp" is 32px on such a screen.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
        ivImage = new ImageView(context);
        ivImage.setVisibility(GONE);
        addView(ivImage, new LayoutParams(32 * dp, 32 * dp));
        LinearLayout llText = new LinearLayout(context);
        llText.setOrientation(VERTICAL);
        LinearLayout llName = new LinearLayout(context);
        llName.setGravity(Gravity.CENTER_VERTICAL);
        tvName = new TextView(context);
        tvName.setTextColor(Color.BLACK);
        llName.addView(tvName);
        tvTipIcon = new TextView(context);
        tvTipIcon.setText(" ? ");
        tvTipIcon.setVisibility(GONE);
        llName.addView(tvTipIcon);
        llText.addView(llName);
        tvTip = new TextView(context);
        tvTip.setTextColor(Color.GRAY);
        tvTip.setVisibility(GONE);
        llText.addView(tvTip);
        // Width 0 with weight 1 lets the text column take all remaining space, which pushes the
        // count and the button to the end.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.setMarginStart(10 * dp);
        addView(llText, textParams);
        tvNum = new TextView(context);
        tvNum.setVisibility(GONE);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.setMarginEnd(10 * dp);
        addView(tvNum, numParams);
        tvGo = new TextView(context);
        tvGo.setText("去完成");
        tvGo.setTextColor(Color.WHITE);
        tvGo.setPadding(12 * dp, 4 * dp, 12 * dp, 4 * dp);
        // Default solid button background. setGoColor replaces it with a gradient.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF1487DE);
        bg.setCornerRadius(14 * dp);
        tvGo.setBackground(bg);
        addView(tvGo);
    }

    public void setName(CharSequence name) {
        tvName.setText(name);
    }

    public void setGoText(CharSequence text) {
        tvGo.setText(text);
    }

    /**
     * 去完成按钮的渐变色
     */
    public void setGoColor(@ColorRes int startColor, @ColorRes int endColor) {
        // Both arguments are color resource ids resolved through ContextCompat, and the gradient
        // runs left to right. The corner radius here uses the unrounded density, so it can differ
        // from the constructor's.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor)});
        bg.setCornerRadius(tvGo.getResources().getDisplayMetrics().density * 14);
        tvGo.setBackground(bg);
    }

    /**
     * The image view is made visible before the load starts, so its 32-unit space is kept even
     * while the image is still loading.
     */
    public void setImager(String url) {
        ivImage.setVisibility(VISIBLE);
        ImageLoader.load(url).into(ivImage);
    }

    public void setTip(CharSequence tip) {
        tvTip.setText(tip);
        tvTip.setVisibility(VISIBLE);
    }

    /**
     * Takes a color int, not a resource id as setGoColor does.
     */
    public void setTvNum(CharSequence num, int color) {
        tvNum.setText(num);
        tvNum.setTextColor(color);
        tvNum.setVisibility(VISIBLE);
    }

    public void setTipVisible(boolean visible) {
        tvTipIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Only the "?" view gets this listener; taps on the name do not trigger it.
     */
    public void setOnTipClickListener(View.OnClickListener listener) {
        tvTipIcon.setOnClickListener(listener);
    }

    public void setOnGoClickListener(View.OnClickListener listener) {
        tvGo.setOnClickListener(listener);
    }
}
