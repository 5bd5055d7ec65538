/*
 * A CheckBox that centers its left drawable and text as one block. onDraw measures the text, adds
 * the drawable's width and the drawable padding, and shifts the canvas so that block is centered
 * before the standard drawing runs.
 */
package com.garvirel.android.modules.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 左侧图标与文字整体居中的 CheckBox
 */
public class DrawableCenterCheckBox extends AppCompatCheckBox {
    public DrawableCenterCheckBox(Context context) {
        super(context);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable; without one, the standard drawing runs unchanged.
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Measures the whole text as one line, so the centering suits single-line labels.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Example: a width of 300, text 100, icon 24 and padding 8 give a body of 132 and,
            // with no left padding, a shift of 84; save and restore keep the shift out of later
            // drawing.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
