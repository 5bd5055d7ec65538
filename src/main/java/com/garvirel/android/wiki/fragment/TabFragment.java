/*
 * Builds a four-tab bottom bar bound to a swipeable pager through TabsAdapter and keeps it in step
 * with app-wide broadcasts. onCreateView reads the skin flag, then initTabHost sets up the host
 * and adds tabs in the fixed order home, recommendations, favorites, more. The indices 0 to 3 used
 * by setOnCurrentPage, setTabIcon and the language receiver all depend on that order. The three
 * receivers are registered in onStart and unregistered in onDestroy. They jump to page 0, re-theme
 * the existing tab views in place, or reload the tab titles, and setCurrentPage lets a caller pick
 * a page from the first path segment of a URI.
 */
package com.garvirel.android.wiki.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvirel.android.wiki.Home.HomeFragment;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.TabsAdapter;
import com.garvirel.android.wiki.custom.UnHoverViewPager;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TabFragment extends WFBaseFragment
{
	private TabHost mTabHost;
	private UnHoverViewPager mViewPager;
	private TabsAdapter mTabsAdapter;
	private View layout;
	private TextView mLine;
	/**
	 * True selects the non-night drawables, title colors and divider colors; it is read with a
	 * default of true when no value is stored.
	 */
	private boolean bSkinMode;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		layout = inflater.inflate(R.layout.activity_tabs_paper, null);
		// Must be read before initTabHost, because setTabs and addNewTab pick icons, title colors
		// and divider colors from it.
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		initTabHost();
		return layout;
	}

	@Override
	public void onStart()
	{
		IntentFilter goHomeFilter = new IntentFilter("com.garvirel.android.wiki.home");
		getActivity().registerReceiver(mGoHomeReceiver, goHomeFilter);
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mLanguageReceiver, mFilter);
		super.onStart();
	}

	@Override
	public void onDestroy()
	{
		Log.e("TabFragment", "onDestroy");
		getActivity().unregisterReceiver(mGoHomeReceiver);
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
		super.onDestroy();
	}

	private void initTabHost()
	{
		mTabHost = (TabHost) layout.findViewById(android.R.id.tabhost);
		// A TabHost found by id needs setup() to run before any tab is added to it.
		mTabHost.setup();
		mViewPager = (UnHoverViewPager) layout.findViewById(R.id.pager);
		// Created before setTabs, since each addNewTab registers its tab and fragment class with
		// this adapter.
		mTabsAdapter = new TabsAdapter(getActivity(), mTabHost, mViewPager, true);
		mLine = (TextView)layout.findViewById(R.id.tv_divider);
		if (bSkinMode)
			setTabs(R.drawable.tab_home, R.drawable.tab_rec,
					R.drawable.tab_shoucang, R.drawable.tab_more);
		else
			setTabs(R.drawable.tab_home_night, R.drawable.tab_rec_night,
					R.drawable.tab_shoucang_night, R.drawable.tab_more_night);
	}

	/**
	 * Maps the first URI path segment to a page: for a path /person/123 the segments are [person,
	 * 123], so page 2 is shown, and user also maps to 2. A null URI, no segments, an empty first
	 * segment or an unknown word leaves the page unchanged.
	 */
	public void setCurrentPage(Uri uri)
	{
		if (uri != null)
		{
			List<String> pathSegments = uri.getPathSegments();
			if (pathSegments != null && pathSegments.size() > 0)
			{
				String control = pathSegments.get(0);
				if (!TextUtils.isEmpty(control))
				{
					if (control.equals("home"))
						setOnCurrentPage(0);
					else if (control.equals("classify"))
						setOnCurrentPage(1);
					else if (control.equals("person")
							|| control.equals("user"))
						setOnCurrentPage(2);
					else if (control.equals("more"))
						setOnCurrentPage(3);

				}
			}
		}
	}

	private BroadcastReceiver mGoHomeReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			setOnCurrentPage(0);
		}
	};
	
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			updateLanguage();
			// Indices follow the order in setTabs, so these titles must stay in that order.
			setLanageText(0, R.string.home_title);
			setLanageText(1, R.string.title_title);
			setLanageText(2, R.string.favor_title);
			setLanageText(3, R.string.more_text);
		}
		private void setLanageText(int tabIndex,int titleText)
		{
			// Finds the title inside the indicator view that addNewTab inflated for that position.
			TextView tabTitle = (TextView)mTabHost.getTabWidget()
			.getChildTabViewAt(tabIndex).findViewById(R.id.tabTitle);
			tabTitle.setText(titleText);
		}
	};
	
	/**
	 * Re-themes the tabs already built instead of adding them again; only icon backgrounds, title
	 * text colors and the divider change.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			if (bSkinMode) {
				int color = Color.parseColor("#2297e6");
				// A single int color here replaces the color state list that addNewTab gave each
				// title.
				setTabsNight(R.drawable.tab_home, R.drawable.tab_rec,
						R.drawable.tab_shoucang, R.drawable.tab_more, color);
				mLine.setBackgroundResource(R.color.line_bg);
			} else {
				int colorNig = Color.parseColor("#3c3c3c") ;
				setTabsNight(R.drawable.tab_home_night,
						R.drawable.tab_rec_night,
						R.drawable.tab_shoucang_night,
						R.drawable.tab_more_night, colorNig);
				mLine.setBackgroundResource(R.color.line_bg_night);
			}
		}
	};


	private void setTabs(int homeDraId, int recDraId, int favorDraId, int moreDraId) {
		addNewTab(homeDraId, R.string.home_title, HomeFragment.class);
		addNewTab(recDraId, R.string.title_title, RecFragment.class);
		addNewTab(favorDraId, R.string.favor_title, MyFragment.class);
		addNewTab(moreDraId, R.string.more_text, MoreFragment.class);
		// Keeps the three pages besides the current one alive, so with four tabs no page is torn
		// down when switching.
		mViewPager.setOffscreenPageLimit(3);
	}

	private void setTabsNight(int homeDraId, int recDraId, int favorDraId,
			int moreDraId, int color) {
		setTabIcon(0,homeDraId,color);
		setTabIcon(1,recDraId,color);
		setTabIcon(2,favorDraId,color);
		setTabIcon(3,moreDraId,color);
	}
	
	private void setTabIcon(int position,int drawableId,int color)
	{
		
		View view = mTabHost.getTabWidget().getChildTabViewAt(position);
		ImageView icon = (ImageView) view.findViewById(R.id.icon1);
		TextView tabTitle = (TextView) view.findViewById(R.id.tabTitle);
		icon.setBackgroundResource(drawableId);
		tabTitle.setTextColor(color);
	}

	@Override
	public void onPause()
	{
		Log.e("TabFragment", "onPause");
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name for Umeng analytics.
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	@Override
	public void onStop()
	{
		Log.e("TabFragment", "onStop");
		super.onStop();
	}

	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}
	
	public void setOnCurrentPage(int pageIndex)
	{
		mViewPager.setCurrentItem(pageIndex);
	}

	/**
	 * Inflates one tab indicator and colors its title from an XML color state list chosen by
	 * bSkinMode. It then colors the divider, sets the icon, and registers the indicator and the
	 * page's fragment class with TabsAdapter.
	 */
	private void addNewTab(int drawId, int txtId, Class clazz)
	{
		View tabIndicator = getActivity().getLayoutInflater().inflate(
				R.layout.tab_indicator, null);
		TextView title = (TextView) tabIndicator.findViewById(R.id.tabTitle);
		TextView tabline = (TextView)tabIndicator.findViewById(R.id.tv_divider_line);
		XmlPullParser xrp = null;
		ColorStateList csl = null;
		try {
			if (bSkinMode) {
				xrp = getResources().getXml(R.drawable.select_tab_title_textcolor);
				// If the XML fails to parse, the exception is swallowed and csl stays null when it
				// is applied to the title below.
				csl = ColorStateList.createFromXml(getResources(), xrp);
				if (tabline != null) {
					tabline.setBackgroundResource(R.color.line_bg);
				}
			} else {
				xrp = getResources().getXml(R.drawable.tab_title_textcolor_night);
				csl = ColorStateList.createFromXml(getResources(), xrp);
				if (tabline != null) {
					tabline.setBackgroundResource(R.color.line_bg_night);
				}
			}
		} catch (XmlPullParserException | IOException e) {

		}
		if(title != null){
			title.setTextColor(csl);
			title.setText(txtId);
		}
		
		View icon = tabIndicator.findViewById(R.id.icon1);
		icon.setBackgroundResource(drawId);
		// Each tab gets the same tag, so this class tells tabs apart by index rather than by tag.
		mTabsAdapter.addTab(mTabHost.newTabSpec("simple").setIndicator(
				tabIndicator), clazz, null);
	}
}
