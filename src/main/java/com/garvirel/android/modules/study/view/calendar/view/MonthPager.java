/*
 * ViewPager whose height follows its pages. Page numbers map to months through the adapter, so
 * skipToOtherItem just moves the current item by a month count.
 */
package com.garvirel.android.modules.study.view.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages months; page CURRENT_DAY_INDEX shows the adapter's seed month, the pages beside it the
 * months before and after. Swiping can be turned off (setScrollable).
 */
public class MonthPager extends ViewPager {
    /**
     * Starting anchor position used by CalendarViewAdapter, leaving many pages below it for
     * earlier months.
     */
    public static int CURRENT_DAY_INDEX = 1000;

    private boolean scrollable = true;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Moves offset months from the current page.
     */
    public void skipToOtherItem(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, both touch paths return false, so the pager neither steals nor
        // handles gestures and the pages still get taps.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Each page is measured at the given width with no height limit; the tallest becomes
            // an exact height unless the parent already fixed one, so wrap_content fits the month
            // grid.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
