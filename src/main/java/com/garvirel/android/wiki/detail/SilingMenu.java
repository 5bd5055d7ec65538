/*
 * Sets up the side menu that lists an article's table of contents: a list with a fixed header, a
 * click listener that logs an analytics event and passes the row position to the callback, and
 * shadow, offset and fade settings on the sliding menu. The views are held in static fields, so
 * setNight and setAdapter on any instance act on the views from the most recent initSilingMenu
 * call, which must run first.
 */
package com.garvirel.android.wiki.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirel.android.commons.slidingmenu.SlidingMenu;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.MenuAdapter;
import com.garvirel.android.wiki.bean.MenuData;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.ArrayList;

public class SilingMenu {
	private static ListView mListView;
	private static TextView mHearder;
	private static TextView mHearderLine;
	private static View mMenuHearder;
	
	public void initSilingMenu(final Activity act,SlidingMenu sm, final MenuClickCallback callback) {
		mListView = (ListView) act.findViewById(R.id.listView1);
		View hearderLayout = act.getLayoutInflater().inflate(R.layout.menu_list_head, null);
	
		mMenuHearder = hearderLayout.findViewById(R.id.menu_hearder);
		
		mHearder = (TextView) hearderLayout.findViewById(R.id.menuHeader);
		mHearderLine = (TextView) hearderLayout.findViewById(R.id.textView1);
		mHearder.setText(R.string.postdetail_menu);
		// The header is added as not selectable, but it still takes list position 0, so the first
		// table-of-contents row reaches menuOnClick as position 1.
		mListView.addHeaderView(hearderLayout, null, false);		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					if(callback!=null){
						//友盟自定义事件
						CustomEventUtil.setCustomEvent(act, "ArticleOperate", "dest", "目录跳转");
						callback.menuOnClick(position);
					}
			}
		});

		// 设置滑动菜单的属性值
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(2);

	}

	/**
	 * Switches the list, header and divider backgrounds between the two color sets according to
	 * the flag.
	 */
	public void setNight(boolean open) {
		if(open){
			mListView.setBackgroundResource(R.color.post_menu_bg);
			mMenuHearder.setBackgroundResource(R.color.post_menu_bg);
			mHearderLine.setBackgroundResource(R.color.line_bg);
		}else{
			mListView.setBackgroundResource(R.color.post_menu_bg_night);
			mMenuHearder.setBackgroundResource(R.color.post_menu_bg_night);
			mHearderLine.setBackgroundResource(R.color.line_bg_night);
		}
		
	}
	
	/**
	 * Logs the analytics event each time the list is filled, then replaces the adapter;
	 * mCurrentAnchor goes to the adapter with the rows.
	 */
	public void setAdapter(ArrayList<MenuData> menuTitles,Context context,String mCurrentAnchor){
		//友盟自定义事件
		CustomEventUtil.setCustomEvent(context, "ArticleOperate", "dest", "目录列表");
		mListView.setAdapter(new MenuAdapter(menuTitles, context,mCurrentAnchor));
	}
}
