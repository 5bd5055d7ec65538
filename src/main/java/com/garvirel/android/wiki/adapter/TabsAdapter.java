/*
 * Ties a TabHost and a ViewPager together in both directions. The constructor registers this
 * object as the tab listener, the pager's adapter and the page listener, so it must run before any
 * addTab. Each addTab appends a TabInfo and a tab in the same call, keeping list index and tab
 * index equal. A tab change moves the pager to that index, smoothly unless mIsMainTab is set, and
 * a page change selects the tab with the same index. Tabs get empty content views because the
 * pager shows the pages.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * Joins a TabHost to a ViewPager of fragments: a tab turns the pager, a page turns the tab. The
 * main tabs (isMainTab) switch at once; other pagers slide.
 */
public class TabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener,
		ViewPager.OnPageChangeListener {

	private final Context mContext;
	private final TabHost mTabHost;
	private final ViewPager mViewPager;
	private final boolean mIsMainTab;
	/**
	 * Index i holds the fragment class and arguments for tab i; it only grows, through addTab.
	 */
	private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

	/**
	 * What getItem needs to build a page: the fragment class and the arguments handed to it.
	 */
	static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}
	}

	/**
	 * Fills a tab's content slot with an empty zero-size view, since the TabHost shows no page of
	 * its own.
	 */
	static class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		DummyTabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager, boolean isMainTab) {
		super(activity.getSupportFragmentManager());
		mContext = activity;
		mTabHost = tabHost;
		mViewPager = pager;
		mIsMainTab = isMainTab;
		mTabHost.setOnTabChangedListener(this);
		mViewPager.setAdapter(this);
		mViewPager.setOnPageChangeListener(this);
	}

	/**
	 * The tab is added after its TabInfo, so by the time the TabHost reports the new tab the pager
	 * can already build its page; notifyDataSetChanged then lets the pager see the new count.
	 */
	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new DummyTabFactory(mContext));
		mTabs.add(new TabInfo(clss, args));
		mTabHost.addTab(tabSpec);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = mTabs.get(position);
		// Builds a new fragment from the class name and args; FragmentPagerAdapter calls this only
		// when it holds no fragment for that position.
		return Fragment.instantiate(mContext, info.clss.getName(), info.args);
	}

	@Override
	public void onTabChanged(String tabId) {
		// The tab's index is used as the page index; smooth scrolling is the inverse of
		// mIsMainTab.
		mViewPager.setCurrentItem(mTabHost.getCurrentTab(), !mIsMainTab);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Turning the tab must not move the focus into the tab bar.
		TabWidget widget = mTabHost.getTabWidget();
		// The tab bar's focus setting is saved, descendants are blocked while the tab is set, and
		// the saved setting is then put back.
		int oldFocusability = widget.getDescendantFocusability();
		widget.setDescendantFocusability(TabWidget.FOCUS_BLOCK_DESCENDANTS);
		mTabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
