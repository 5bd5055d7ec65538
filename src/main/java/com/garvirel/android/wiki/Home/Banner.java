/*
 * Drives an auto-advancing banner carousel. loadBanner fetches banner data for the screen width,
 * and initThemeLayout builds one placeholder page and one indicator dot per banner, binds them to
 * a ThemeAdapter and starts a ThreadSafe timer thread. Every five seconds that thread posts a step
 * to the handler, which moves the pager to the next page and wraps to the first, unless
 * userScroll, set by the touch listener, shows a touch in progress. destory, or a reload with
 * data, interrupts the thread.
 */
package com.garvirel.android.wiki.Home;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.ThemeAdapter;
import com.garvirel.android.wiki.bean.WFBannerBean;
import com.garvirel.android.wiki.custom.ScrollViewPager;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.Utils;

import java.util.ArrayList;

public class Banner {
	/**
	 * The activity and views this Banner instance uses.
	 */
	private Activity mActivity;
	private ScrollViewPager mViewPager;
	private LinearLayout mIndicatorLayout;
    private static int mWidth;
	/**
	 * Page count that the timer thread recomputes on each tick and the step it posts then reads.
	 */
	protected int size;
	private int mCurrentItem;
	private boolean userScroll;// 用户是否在滑动
	private ArrayList<View> mLayouts;
	private ThemeAdapter mThemeAdapter;
	private int mThemePageCounts;
	/**
	 * Created on the thread that constructs Banner, so the posted steps run on that thread's
	 * looper.
	 */
	private Handler mHandler = new Handler();
	private ArrayList<WFBannerBean> themeDatas = new ArrayList<WFBannerBean>();
	private ThreadSafe mThread;

	public Banner(Activity activity,View headView,ScrollViewPager content){
		mActivity = activity;
		mViewPager = content;
		mIndicatorLayout = (LinearLayout) headView
				.findViewById(R.id.local_indicator);

		mLayouts = new ArrayList<View>();
	}
	
	public void loadBanner(final WFUICallBackHandle handle){
		mWidth = new Utils().getWidthPixelForImg(mActivity);
		WFArticleService.Action_bannerList(mWidth,new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				handle.onFailure(t);
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object responseObject, boolean cache) {
				super.onSuccess(responseObject, cache);
				
				if (responseObject != null && responseObject instanceof ArrayList<?>) {
					ArrayList<WFBannerBean> data = (ArrayList<WFBannerBean>) responseObject;
					if (data != null) {
						themeDatas.clear();
						themeDatas.addAll(data);
						initThemeLayout(data);
					}
				}
				// The caller is told of success even when the response was not a list and no
				// layout was built.
				handle.onSuccess();
			}
		});
	}
	private void initThemeLayout(ArrayList<WFBannerBean> themeDatas) {
		// A null or empty list leaves the current pages, dots and timer thread unchanged.
		if (themeDatas != null && themeDatas.size() > 0) {
			mIndicatorLayout.removeAllViews();
			mLayouts.clear();
	
			mThemePageCounts = 0;

			if (themeDatas.size() == 0) {
				mThemePageCounts = 4;
			} else {
				mThemePageCounts = themeDatas.size();
			}
			
			// 停止之前的轮播线程
			if (mThread != null) {
				// Interrupting the old timer ends its loop, either at the loop check or through
				// the InterruptedException from sleep, so each load leaves one timer driving the
				// pager.
				mThread.interrupt();
				mThread = null;
			}


			for (int i = 0; i < mThemePageCounts; i++) {
				View indicatorView = mActivity.getLayoutInflater().inflate(
						R.layout.indicator, null);
				ImageView mIndicator = (ImageView) indicatorView
						.findViewById(R.id.img);
				// The dot for the pager's current item, or dot 0 when that item lies beyond the
				// new data, gets indicator_normal; the others keep the layout's image.
				if (i == mViewPager.getCurrentItem() || (mViewPager.getCurrentItem() >= themeDatas.size() && i == 0)) {
					mIndicator.setImageResource(R.drawable.indicator_normal);
				}
				mIndicatorLayout.addView(indicatorView);
				// 默认图加载
				View pager = mActivity.getLayoutInflater().inflate(
						R.layout.theme_image_litem, null);
				ImageView themeImage = (ImageView) pager.findViewById(R.id.theme_imageView1);
				themeImage.setImageResource(R.drawable.ic_defalut);
				mLayouts.add(pager);
			}

			if (mThemeAdapter == null) {
				mThemeAdapter = new ThemeAdapter(mLayouts, themeDatas, mActivity);
				mViewPager.setAdapter(mThemeAdapter);
			} else {
				mThemeAdapter.setData(themeDatas);
				mThemeAdapter.notifyDataSetChanged();
			}
			mViewPager.setOnPageChangeListener(new MyPageChangeListener());
			// Asks the parent views not to intercept touch events, so horizontal swipes reach the
			// pager.
			mViewPager.requestDisallowInterceptTouchEvent(true);
			// 滑动时，停止轮询
			mViewPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							userScroll = true;
							break;
						case MotionEvent.ACTION_UP:
							userScroll = false;
							break;
						case MotionEvent.ACTION_MOVE:
							userScroll = true;
							break;
						case MotionEvent.ACTION_CANCEL:
							userScroll = false;
							break;
					}
					// Returning false lets the pager handle the event itself; the listener only
					// records whether a touch is in progress.
					return false;
				}
			});
			if (mThread == null) {
				mThread = new ThreadSafe();
				mThread.start();
			}
		}
	}
	
	public void setNight() {
		if (themeDatas.size() != 0) {
			// A new adapter over the same page views and data is set, so the pager rebuilds its
			// pages.
			mThemeAdapter = new ThemeAdapter(mLayouts,themeDatas, mActivity);
			mViewPager.setAdapter(mThemeAdapter);
		}
	}

	

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageSelected(int position) {
			for (int i = 0; i < mThemePageCounts; i++) {
				ImageView img = (ImageView) mIndicatorLayout.getChildAt(i)
						.findViewById(R.id.img);
				// The position is reduced modulo the page count: with 4 pages, position 5 marks
				// dot 1.
				if (i == position % mThemePageCounts) {
					img.setImageResource(R.drawable.indicator_normal);
				} else {
					img.setImageResource(R.drawable.indicator_selected);
				}
			}
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int postion, float positionOffset,
				int positionOffsetPixels) {
		}
	}

	/**
	 * 定时轮播线程
	 */
	public class ThreadSafe extends Thread {
		public void run() {
			while (!isInterrupted()) {
				try {
					// The sleep comes first, so the first advance happens five seconds after the
					// thread starts.
					Thread.sleep(5000);
					size = 0;
					if (themeDatas.size() == 0) {
						size = mThemePageCounts;
					} else {
						size = themeDatas.size();
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (!userScroll) {
								if (size != 0) {
									mCurrentItem = (mViewPager.getCurrentItem() + 1);
									// Wraps around: with 3 pages and current item 2, the next item
									// is 3 % 3 = 0.
									mViewPager.setCurrentItem(mCurrentItem % size);
								}
							}
						}
					});

				} catch (InterruptedException e) {
					// An interrupt during sleep ends the thread here, because sleep clears the
					// interrupted flag that the loop condition checks.
					e.printStackTrace();
					break;
				}

			}
		}
	}
	public void destory(){
		if (mThread != null) {
			// Needed when the banner leaves the screen; otherwise the timer keeps posting a step
			// every five seconds.
			mThread.interrupt();
			mThread = null;
		}
	}

	
	

}
