/*
 * Hosts a two-page pager (a this-week fragment at index 0, a more fragment at index 1) under two
 * text tabs and a back button. Clicking a tab switches the pager page and repaints both tabs:
 * resetBtn always paints the week tab as selected, and chooseMost overrides that for page 1.
 * setNightMode repaints the title bar, tab bar, background and tabs for the skin flag, and runs
 * again whenever the night-mode broadcast arrives. A second broadcast relabels the tabs. Both
 * receivers are registered in onStart and unregistered in onDestroy.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.custom.UnHoverViewPager;
import com.garvirel.android.wiki.fragment.MoreRecFragment;
import com.garvirel.android.wiki.fragment.ThisWeekRecFragment;
import com.garvirel.android.wiki.game.XMSubjectPageAdapter;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class XMHotEntryActivity extends SwipeBackActivity implements
		View.OnClickListener {

	private XMSubjectPageAdapter mAdapter;
	/**
	 * Page order in this list sets the pager indices used by chooseWeek (0) and chooseMost (1).
	 */
	private ArrayList<Fragment>fragments = new ArrayList<Fragment>();
	
	private TextView mWeekRec;
	private TextView mMostRec;
	private UnHoverViewPager mViewPager;
	private ImageButton mBtnBack;
	private RelativeLayout mRecLayout;
	private RelativeLayout mRecTabLayout;
	private RelativeLayout mRecTopLayout;

	private boolean bSkinMode; // 标识昼夜切换
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_hot_entry);
		initUI();
		// Read after initUI, which does not use the flag, but before setNightMode, which does.
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
		// The pager starts on page 0, so the "this week" tab is painted as selected, along with the
		// skin backgrounds.
		setNightMode();
	}
	
	private void initUI() {
		mRecLayout = (RelativeLayout) findViewById(R.id.hot_entry_layout);
		mRecTabLayout = (RelativeLayout) findViewById(R.id.tab_choose);
		mRecTopLayout = (RelativeLayout) findViewById(R.id.titlebar_layout);
		mWeekRec = (TextView)findViewById(R.id.tv_thisweek_rec);
		mMostRec = (TextView)findViewById(R.id.tv_most_rec);
		mViewPager = (UnHoverViewPager)findViewById(R.id.viewpage_hot_entry);
		mBtnBack = (ImageButton)findViewById(R.id.title_btn);
		mBtnBack.setOnClickListener(this);
		mWeekRec.setOnClickListener(this);
		mMostRec.setOnClickListener(this);
		initFragment();
	}
	private void initFragment() {
		// Clearing the pager and the list first means a repeated call rebuilds exactly two pages
		// instead of appending more.
		mViewPager.removeAllViews();
		fragments.clear();
		ThisWeekRecFragment fragmentWeek = new ThisWeekRecFragment();
		MoreRecFragment fragmentMore = new MoreRecFragment();
        fragments.add(fragmentWeek);
        fragments.add(fragmentMore);
		mAdapter = new XMSubjectPageAdapter(getSupportFragmentManager(),fragments);
		mViewPager.setAdapter(mAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_btn:
			finish();
			break;
		case R.id.tv_thisweek_rec:
			// resetBtn already paints the week tab as selected, so chooseWeek only has to move the
			// page.
			resetBtn();
			chooseWeek();
			break;
		case R.id.tv_most_rec:
			// chooseMost then overwrites the same text and background properties that resetBtn
			// just set, leaving the most tab painted as selected.
			resetBtn();
			chooseMost();
			break;
		}
	}

	/**
	 * 恢复两个按钮默认状态
	 */
	private void resetBtn() {
		// Day skin: the selected tab gets a white background with the selected text colour, and
		// the other tab gets white text on bg_top. Night skin swaps in the _ng and night colours.
		if (bSkinMode) {
			mWeekRec.setTextColor(getResources().getColor(
					R.color.tab_hot_entry_text_selected));
			mWeekRec.setBackgroundResource(R.color.white);
			mMostRec.setTextColor(getResources().getColor(R.color.white));
			mMostRec.setBackgroundResource(R.color.bg_top);
		} else {
			mWeekRec.setTextColor(getResources().getColor(
					R.color.tab_hot_entry_text_selected_ng));
			mWeekRec.setBackgroundResource(R.color.tab_hot_entry_bg_selected_ng);
			mMostRec.setTextColor(getResources().getColor(
					R.color.tab_hot_entry_text_normal_ng));
			mMostRec.setBackgroundResource(R.color.bg_top_night);
		}

	}
	
	/**
	 * 本周推荐
	 */
	private void chooseWeek() {
		// Does no painting of its own, so it relies on resetBtn having run first.
		mViewPager.setCurrentItem(0);
	}
	
	/**
	 * 最多推荐
	 */
	
	private void chooseMost() {
		if (bSkinMode) {
			mWeekRec.setTextColor(getResources().getColor(R.color.white));
			mWeekRec.setBackgroundResource(R.color.bg_top);
			mMostRec.setTextColor(getResources().getColor(
					R.color.tab_hot_entry_text_selected));
			mMostRec.setBackgroundResource(R.color.white);
		} else {
			mWeekRec.setTextColor(getResources().getColor(
					R.color.tab_hot_entry_text_normal_ng));
			mWeekRec.setBackgroundResource(R.color.bg_top_night);
			mMostRec.setTextColor(getResources().getColor(
					R.color.tab_hot_entry_text_selected_ng));
			mMostRec.setBackgroundResource(R.color.tab_hot_entry_bg_selected_ng);
		}
		// Repaints the tabs first and then moves the pager, so both steps happen on every call,
		// from a click or from setNightMode.
		mViewPager.setCurrentItem(1);
	}
	
	/**
	 * 广播接收器 用于昼夜切换
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-read from the config, because the intent's extras are not consulted here.
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			setNightMode();
		}

	};
	
	/**
	 * 广播接收器 用于多语言切换
	 */
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Labels are looked up from resources again, so they follow whatever the strings now
			// resolve to.
			mWeekRec.setText(R.string.main_jingcai);
			mMostRec.setText(R.string.main_lishi);
		}

	};

	@Override
	public void onStart() {
		// Registered here and paired with the unregister calls in onDestroy.
		IntentFilter mFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");// 昼夜切换监听
		registerReceiver(mNightModeReceiver, mFilter);
		mFilter = new IntentFilter();// 多语言切换监听
		mFilter.addAction("com.garvirel.android.wiki.language");
		registerReceiver(mLanguageReceiver, mFilter);
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		// Both receivers are detached before super so no broadcast reaches views of a destroyed
		// activity.
		unregisterReceiver(mNightModeReceiver);
		unregisterReceiver(mLanguageReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	protected void setNightMode() {
		if (bSkinMode) {
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
			mRecTabLayout.setBackgroundResource(R.drawable.indicator_title_bg); 
            mRecLayout.setBackgroundResource(R.color.favor_background);
            mRecTopLayout.setBackgroundResource(R.color.bg_top);
		} else {
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			mRecTabLayout.setBackgroundResource(R.drawable.indicator_title_bg_ng); 
            mRecLayout.setBackgroundResource(R.color.post_menu_bg_night);
            mRecTopLayout.setBackgroundResource(R.color.bg_top_night);
		}
		// resetBtn paints the week tab as selected, so when page 1 is showing, chooseMost repaints
		// the tabs for it. Its setCurrentItem(1) leaves the pager where it already is.
		resetBtn();
		if(mViewPager.getCurrentItem() == 1){
			chooseMost();
		}
	}

}
