/*
 * A message-page tab built in code: a text view plus a clear icon that is hidden by default.
 * setTextSelect switches the text between bold black (selected) and plain gray. setIconVisibity
 * and setOnClearClickListener control the icon. The item starts unselected.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 消息页的标签项：文字（选中加粗变色）和一键清除图标
 */
public class TabLayoutViewItem extends LinearLayout {
    private final TextView tvText;
    private final ImageView ivClear;

    public TabLayoutViewItem(Context context) {
        this(context, null);
    }

    public TabLayoutViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tvText = new TextView(context);
        addView(tvText);
        ivClear = new ImageView(context);
        // Uses the platform's delete drawable, sized to 20dp.
        ivClear.setImageResource(android.R.drawable.ic_menu_delete);
        ivClear.setVisibility(GONE);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(ivClear, new LayoutParams(size, size));
        // Applies the unselected style so the item looks right before any caller sets a state.
        setTextSelect(false);
    }

    public void setText(CharSequence text) {
        tvText.setText(text);
    }

    public void setTextSelect(boolean select) {
        tvText.setTextColor(select ? Color.BLACK : Color.GRAY);
        tvText.setTypeface(select ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Takes a View visibility constant, e.g. View.VISIBLE or View.GONE.
     */
    public void setIconVisibity(int visibility) {
        ivClear.setVisibility(visibility);
    }

    public void setOnClearClickListener(View.OnClickListener listener) {
        ivClear.setOnClickListener(listener);
    }
}
