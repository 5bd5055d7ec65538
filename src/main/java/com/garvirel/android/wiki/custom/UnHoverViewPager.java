package com.garvirel.android.wiki.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that doesn't turn its pages by swiping: the app turns them (tabs). */
public class UnHoverViewPager extends ViewPager {

	public UnHoverViewPager(Context context) {
		super(context);
	}

	public UnHoverViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches are neither intercepted nor handled, so children get them all. Pages change only
		// through setCurrentItem.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
