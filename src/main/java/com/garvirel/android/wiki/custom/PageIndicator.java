/*
 * Contract for a page indicator bound to a HackyViewPager that also receives page-change events,
 * can forward them and can be refreshed.
 */
package com.garvirel.android.wiki.custom;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(HackyViewPager view);
	public void setViewPager(HackyViewPager view, int initialPosition);
	public void setCurrentItem(int item);
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	public void notifyDataSetChanged();
}
