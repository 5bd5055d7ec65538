/*
 * A checkbox whose click only runs its click listener: performClick returns callOnClick() instead
 * of the default behaviour that toggles the checked state, so the owner must set the checked state
 * itself.
 */
package com.garvirel.android.modules.livestreaming.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class MyCheckBox extends AppCompatCheckBox {
    public MyCheckBox(Context context) {
        this(context, null);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 只回调点击监听，不自动切换选中状态
     */
    @Override
    public boolean performClick() {
        return callOnClick();
    }
}
