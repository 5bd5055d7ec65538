/*
 * Shows a four-page swipeable intro of full-screen images and opens MainActivity when the last
 * page is tapped. onCreate decides whether rotation is allowed and only then builds a second set
 * of landscape ImageViews. myPageAdapter picks the portrait or landscape set by the current
 * orientation each time it creates a page. A configuration change calls notifyDataSetChanged, and
 * since getItemPosition always returns POSITION_NONE, every page is rebuilt from the set that
 * matches the new orientation.
 */
package com.garvirel.android.wiki.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.util.GuideImageUtil;
import com.garvirel.android.wiki.util.WFCommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class GuideActivity extends FragmentActivity {

	private ViewPager viewPager;
	private myPageAdapter adapter;
	private ArrayList<ImageView> layouts,landLayouts;
	private GuideImageUtil imageUtil;

	/**
	 * Portrait and landscape drawables share indices, so position n shows imgId[n] in portrait and
	 * landImgId[n] in landscape.
	 */
	private int[] imgId = {R.drawable.g1,R.drawable.g2, R.drawable.g3 ,R.drawable.g4,
	};

	 private int[] landImgId = {R.drawable.g1_land,R.drawable.g2_land, R.drawable.g3_land ,R.drawable.g4_land,
	 };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        double mDeviceInches = WFCommonUtil.getDeviceInches(this);
		// Only tablets of at least 7.5 inches may rotate, and landLayouts is created only on this
		// branch; on other devices it stays null and pages come from layouts alone.
		if(WFCommonUtil.isTablet(this)&&mDeviceInches>=7.5d){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			landLayouts = new ArrayList<ImageView>();
			initView(landLayouts);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_guide);
		PushAgent mPushAgent = PushAgent.getInstance(this);
	    mPushAgent.onAppStart();
		viewPager = (ViewPager) findViewById(R.id.pager_guide);
		layouts = new ArrayList<ImageView>();
		initView(layouts);
		imageUtil = new GuideImageUtil(this);
		adapter = new myPageAdapter();
		viewPager.setAdapter(adapter);
		// A limit of 3 keeps the current page plus three others, so all four guide pages can stay
		// alive once visited.
		viewPager.setOffscreenPageLimit(3);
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
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Marks the data as changed before the default handling; with POSITION_NONE this makes the
		// pager destroy and recreate each page for the new orientation.
		adapter.notifyDataSetChanged();
		super.onConfigurationChanged(newConfig);
	}

	class myPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return layouts.size();
		}

		@Override
		public Object instantiateItem(View view, int position){
			int mCurrentOrientation;
			ImageView layout;
			mCurrentOrientation=getResources().getConfiguration().orientation;
			if(mCurrentOrientation==Configuration.ORIENTATION_PORTRAIT){
				layout = layouts.get(position);
			}else{
				layout = landLayouts.get(position);
			}
			// A view that already has a background has had its image set before, so it is not
			// loaded again when the page is rebuilt.
			if(layout.getBackground()==null){
				if(mCurrentOrientation==Configuration.ORIENTATION_PORTRAIT){
					imageUtil.DisplayImage(imgId[position], layout);
				}else{
					imageUtil.DisplayImage(landImgId[position], layout);
				}
			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);    
			layout.setLayoutParams(params);
			// Only the final page gets the listener that starts MainActivity and finishes the
			// guide; with four images that is position 3.
			if (position == layouts.size() - 1) {
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(GuideActivity.this,
								MainActivity.class);
						startActivity(intent);
						GuideActivity.this.finish();
					}
				});
			}
			// A view can have only one parent, so any earlier parent is emptied before the view is
			// added to the pager again.
			ViewGroup parent = (ViewGroup) layout .getParent();
			if(parent!=null){
				parent.removeAllViews();
			}
			viewPager.addView(layout);
			return layout;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			// The orientation may have changed since instantiateItem, so the view removed is the
			// object it returned.
			viewPager.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;  
		}
	}

	/**
	 * Adds one blank ImageView per entry in imgId, so each view list is as long as the drawable
	 * arrays and shares their indices.
	 */
	private void initView(ArrayList<ImageView> list) {
		for (int i = 0; i < imgId.length; i++) {
			ImageView img = new ImageView(this);
			list.add(img);
		}
	}
}
