/*
 * Shows two swipeable tabs, history and favourites, by wiring a `TabHost` and a `ViewPager`
 * through `TabsAdapter`. The "page" extra from the launching intent picks the starting tab, and
 * the "isFromPostDetail" extra is passed to both fragments in their argument bundles. A broadcast
 * receiver for the night-mode action is registered in `onStart` and removed in `onDestroy`, and
 * analytics page timing runs in `onResume` and `onPause`.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.TabsAdapter;
import com.garvirel.android.wiki.fragment.HistoryFragment;
import com.garvirel.android.wiki.fragment.QuickFavorFroumFragment;
import com.umeng.analytics.MobclickAgent;

public class MyBikeAndHistoryActivity extends SwipeBackActivity {
	  
	 private RelativeLayout mRecTabLayout;
    private RelativeLayout mMapTabLayout;
    private boolean isShow;
    
    private ViewPager     mViewPager;
    private TabsAdapter   mTabsAdapter;
    private View mRecView;
    private View mMapView;
    private String mToken;
  
    private TextView mRecTabLabel;
    private TextView mMapTabLabel;
    private TabHost mTabHost;
    private RelativeLayout mRecTopLayout;
    private String[] contents;
    private int page;
  
    private Bundle myFavorBundle;
    private Bundle historyBundle;
    private TabWidget mTabWidget;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 0 holds the favourites title and index 1 the history title, which is the reverse
		// of the tab order built in `initTabs`.
		contents=new String[]{getResources().getString(R.string.offline_title_favor),getResources().getString(R.string.history_title)};
		setContentView(R.layout.activity_my_bike_and_history);
		
		Intent intent=getIntent();
		boolean mIsFromPostDetail=intent.getBooleanExtra("isFromPostDetail", false);
		// A page of 0 opens the history tab and 1 opens favourites, matching the order in which
		// tabs are added.
		page=intent.getIntExtra("page", 0);
		Log.e("MyBikeAndHistoryActivity", "isFromPostDetail "+mIsFromPostDetail);
		initTabs(savedInstanceState,mIsFromPostDetail);
		
	}
	
	 /**
	  * The left tab view gets the history label and hosts `HistoryFragment`, and the right tab
	  * view gets the favourites label and hosts `QuickFavorFroumFragment`. Each fragment receives
	  * a "tag" number and the "isFromPostDetail" flag in its bundle.
	  */
	 private void initTabs(Bundle savedInstanceState,boolean mIsFromPostDetail){
		    ImageButton mBtnBack=(ImageButton)findViewById(R.id.title_btn);
		    mTabHost = (TabHost)findViewById(android.R.id.tabhost);
	        // `setup()` must be called before any tab is added to a `TabHost` found by id.
	        mTabHost.setup();
	        mViewPager = (ViewPager)findViewById(R.id.rec_pager);
	        // With two pages, a limit of 2 keeps both fragments alive while the user swipes.
	        mViewPager.setOffscreenPageLimit(2);
	        mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager,false);
	        mRecView = getLayoutInflater().inflate(R.layout.tab_label, null);
	        mRecTabLayout = (RelativeLayout) mRecView.findViewById(R.id.tab_label_layout);
	        mRecTabLabel = (TextView) mRecView.findViewById(R.id.tv_indicator);
	        mMapView = getLayoutInflater().inflate(R.layout.tab_label_right, null);
	        mMapTabLayout = (RelativeLayout) mMapView.findViewById(R.id.tab_label_layout);
	        mMapTabLabel = (TextView)mMapView.findViewById(R.id.tv_indicator);
	        mRecTabLabel.setText(contents[1]);
	        mMapTabLabel.setText(contents[0]);
	        Log.i("TAG", "左边的字"+contents[0]);
	        myFavorBundle=new Bundle();
	        myFavorBundle.putInt("tag", 3);
	        myFavorBundle.putBoolean("isFromPostDetail", mIsFromPostDetail);
	        historyBundle=new Bundle();
	        historyBundle.putInt("tag", 2);
	        historyBundle.putBoolean("isFromPostDetail", mIsFromPostDetail);
	        
	        mRecTopLayout= (RelativeLayout) findViewById(R.id.titlebar_layout);
	        //调用系统自带的TabWidget作为我们的页卡选项卡
	        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
	        //添加历史和收藏两个页卡
            mTabsAdapter.addTab(mTabHost.newTabSpec("simple").setIndicator(mRecView),HistoryFragment.class, historyBundle);
            mTabsAdapter.addTab(mTabHost.newTabSpec("contacts").setIndicator(mMapView),QuickFavorFroumFragment.class, myFavorBundle);
            // Must follow both `addTab` calls, since the index refers to tabs that already exist.
            mTabHost.setCurrentTab(page);
	        // After recreation, a saved tab tag, if present, overrides the page taken from the
	        // intent.
	        if (savedInstanceState != null) {
	            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
	        }
	       mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    } 
	 private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		
		@Override
		public void onStart() {
			IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
	        // Registered here and unregistered only in `onDestroy`, so the receiver is tied to the
	        // span from start to destroy.
	        registerReceiver(mNightModeReceiver, nightModeFilter);
			super.onStart();
		}

		@Override
		public void onDestroy() {
			unregisterReceiver(mNightModeReceiver);
			super.onDestroy();
		}
		
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("MainScreen");
		}
		
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart("MainScreen");
		}
	
}
