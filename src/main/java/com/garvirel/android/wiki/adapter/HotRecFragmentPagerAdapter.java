/*
 * Serves a ViewPager the fragments of a list, by position. getItem hands back the list's own
 * instances and creates none, and getCount treats a null list as zero pages.
 */
package com.garvirel.android.wiki.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments given as a list. */
public class HotRecFragmentPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> mFragments;

	public HotRecFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.size();
	}
}
