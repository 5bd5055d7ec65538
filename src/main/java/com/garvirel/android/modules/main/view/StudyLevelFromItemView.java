/*
 * Shows a titled group whose rows each pair a description, which fills the width, with a value at
 * the end. setContent rebuilds the rows, one per string, with empty values. setNum then fills the
 * values by index, so it only has an effect after setContent.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 学分来源的一组：标题，下面每行一项说明和对应分值
 */
public class StudyLevelFromItemView extends LinearLayout {
    private final TextView tvTitle;
    private final LinearLayout llRows;

    public StudyLevelFromItemView(Context context) {
        this(context, null);
    }

    public StudyLevelFromItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyLevelFromItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        setPadding(16 * dp, 10 * dp, 16 * dp, 10 * dp);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        addView(tvTitle);
        llRows = new LinearLayout(context);
        llRows.setOrientation(VERTICAL);
        addView(llRows);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String... contents) {
        // Clearing first keeps repeated calls from stacking up rows.
        llRows.removeAllViews();
        for (String content : contents) {
            LinearLayout row = new LinearLayout(getContext());
            TextView tvContent = new TextView(getContext());
            tvContent.setText(content);
            // Weight 1 with width 0 makes the description take the space left after the value
            // view.
            row.addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView tvNum = new TextView(getContext());
            row.addView(tvNum);
            llRows.addView(row);
        }
    }

    public void setNum(Object... nums) {
        // Stops at the shorter of the two: extra values are dropped, and rows without a value stay
        // blank. String.valueOf turns a null element into "null".
        for (int i = 0; i < nums.length && i < llRows.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) llRows.getChildAt(i);
            ((TextView) row.getChildAt(1)).setText(String.valueOf(nums[i]));
        }
    }
}
