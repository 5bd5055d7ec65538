package com.garvirel.android.commons.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of buttons of which one is chosen: the subclass shows the choice, this keeps the value
 * and tells the listener of each change.
 */
public class ToggleButton extends LinearLayout {

    protected Context context;
    /**
     * -1 until setValue is first called.
     */
    private int value = -1;
    private OnValueChangedListener listener;

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    /**
     * The listener is told on every call, even when the value is the one already held.
     */
    public void setValue(int value) {
        this.value = value;
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }
}
