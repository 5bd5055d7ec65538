/*
 * Makes a text view justify its lines so that they stretch across the full width.
 */
package com.garvirel.android.modules.ke.app.view;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐、铺满整行的文字
 */
public class FullTextView extends AppCompatTextView {

    public FullTextView(Context context) {
        super(context);
        init();
    }

    public FullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setJustificationMode exists only from API level 29; on older versions the view keeps its
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
