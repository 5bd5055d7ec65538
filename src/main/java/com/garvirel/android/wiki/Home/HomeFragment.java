/*
 * A fragment that hands its view and behavior to a WFHomeUI, created once per fragment instance.
 * Night-mode and language broadcasts are registered in onStart and forwarded to that UI. Analytics
 * tracking for the "MainScreen" page starts in onResume and ends in onPause. onDestroy unregisters
 * both receivers and calls the UI's destory.
 */
package com.garvirel.android.wiki.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.umeng.analytics.MobclickAgent;

public class HomeFragment extends WikiCallbackFragment {
	private WFHomeUI wfHomeUI;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Kept when the view is recreated, so a later onCreateView reuses the same WFHomeUI and
        // asks it for a new layout.
        if (wfHomeUI == null) {
            wfHomeUI = new WFHomeUI(this,getActivity());
        }
        View layout = wfHomeUI.initUI(savedInstanceState);
		return layout;
	}
	

	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	wfHomeUI.setNight();
	    }
	};
	
	private BroadcastReceiver mLanguageReceiver= new BroadcastReceiver(){	
		@Override
		public void onReceive(Context context, Intent intent) {
			wfHomeUI.changeLanguage();
		}
	};

	@Override
	public void onStart() {
		Log.e("HomeFragment", "onStart");
		// 注册夜间模式广播
        IntentFilter nightModeFilter = new IntentFilter(
                "com.garvirel.android.wiki.night.mode.switch");
        // setNight runs only for broadcasts that carry this exact action string.
        getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
        // 注册语言切换广播
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.garvirel.android.wiki.language");
        getActivity().registerReceiver(mLanguageReceiver,mFilter);
		super.onStart();
	}
	
	@Override
	public void onResume() {
		Log.e("HomeFragment", "onResume");
		super.onResume();
        MobclickAgent.onPageStart("MainScreen");
	}
	
	@Override
	public void onDestroy() {
		Log.e("HomeFragment", "onDestroy");
		// Both receivers are registered in onStart and removed only here.
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
        wfHomeUI.destory();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		Log.e("onPause", "" + System.currentTimeMillis());
		super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        // The UI is told before the superclass handles the new configuration.
        wfHomeUI.setOnConfigurationChanged();
		super.onConfigurationChanged(newConfig);
	}
	
}
