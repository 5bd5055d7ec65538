// Stand-in for QuickSideBar's tips view (not served): a bubble with the touched letter, shown at
// the letter's height.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A fixed 56dp indigo circle with white 24sp text at the right edge, moved so its center sits on
 * y; position is ignored and no style attributes are read here.
 */
public class QuickSideBarTipsView extends FrameLayout {

    private final TextView bubble;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        bubble.setBackground(background);
        addView(bubble, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    public void setText(String text, int position, float y) {
        bubble.setText(text);
        bubble.setTranslationY(Math.max(0, y - bubble.getLayoutParams().height / 2f));
    }
}
