/*
 * Shows a pull-to-refresh list whose two header views hold a fixed category grid and a paged
 * hot-tag section, styled by the skin (day/night) and language flags read from WFConfigHelper.
 * onCreateView inflates and wires the views, then requests data type 1013 through WikiHttpService
 * with this fragment as the callback. loadRecDatas receives the reply and, for that type, builds
 * one HotRecFragment per page of stored hot names and redraws the indicator dots. Two broadcast
 * receivers restyle the views or re-request data when the skin or language changes. The
 * isRefreshing flag is shared by the refresh path and the callbacks so that only one refresh runs
 * at a time.
 */
package com.garvirel.android.wiki.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SearchActivity;
import com.garvirel.android.wiki.adapter.GridAdapter;
import com.garvirel.android.wiki.adapter.HotRecFragmentPagerAdapter;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.custom.ScrollMeasureViewPager;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.MyGridView;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RecFragment extends WikiCallbackFragment implements LJListView.IXListViewListener, View.OnClickListener {

	/**
	 * Rows and columns of tags per hot page. initCount multiplies them into count: 4 × 2 = 8 on
	 * phones, and 5 × 3 = 15 on tablets. These fields are not final, so changing them alters every
	 * later page count.
	 */
	public static int HOT_ROW = 4;
	public static int HOT_COLUMN = 2;
	public static int HOT_ROW_LAND = 5;
	public static int HOT_COLUMN_LAND = 3;

	private View layout, mHeadView, mHeadViewHot;
	private LJListView mListView;
	private ImageButton mBtnSearch;
	private RelativeLayout mLoadingView, mNoNet, mRecTopLayout,
			mRecLayout;

	private TextView mRecTopTitlie, mHotDiv1, mHotDiv2, mHotDiv3;
	private ImageView mHotimg;
	private LinearLayout mIndicatorLayout;
	private MyGridView mGridView;
	private GridAdapter mGridAdapter;

	private boolean mIsComplexFont, mIsTablet, bSkinMode;
	private String hotRecNames;// Hot数组名，中间用,隔开
	private String[] names;
	private int num;// Fragment个数
	/**
	 * Kept as a float so that names.length / count in initFragment divides without truncation
	 * before Math.ceil.
	 */
	private float count;// 每个Fragment显示的Tag数
	/**
	 * Set by onRefresh and cleared by onLoad, by the offline branch of doRefresh and by
	 * setNoWebUIVisible. While it is set, a second pull ends the current refresh instead of
	 * starting another.
	 */
	private boolean isRefreshing;
	private boolean mReceiversRegistered = false;
	private long mLastTime, mCurrentTime;

	private ScrollMeasureViewPager mViewPager;
	private HotRecFragmentPagerAdapter mAdapetr;
	private LayoutInflater mInflater;
	private String font;
	private SharePrefUtil mSharePrefUtil;
	/**
	 * On a language change, resets the title, redraws the grid labels and picks the hot icon for
	 * the current skin. It then re-requests the hot data so that initHotData reads the new
	 * language flag and font.
	 */
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			mRecTopTitlie.setText(R.string.title_title);
			mGridAdapter.notifyDataSetChanged();
			mHotimg.setBackgroundResource(R.color.transparent);
			if (bSkinMode) {
				mHotimg.setBackgroundResource(R.drawable.hot_rec_top_img);
			} else {
				mHotimg.setBackgroundResource(R.drawable.hot_rec_top_img_ng);
			}
			initHotData();
		}
	};

	/**
	 * Re-reads the skin flag and swaps every themed background, colour and icon. It then attaches
	 * a fresh grid adapter so that each cell is built again, and redraws the indicator dots with
	 * the drawables of the new mode.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			if (bSkinMode) {
				mRecLayout
						.setBackgroundResource(R.color.favor_background);
				mRecTopLayout.setBackgroundResource(R.color.bg_top);
				mRecTopTitlie.setTextColor(getResources().getColor(
						R.color.white));
				mBtnSearch.setBackgroundResource(R.drawable.menu_top_details_search);
				// mHotDiv1 is left out of setDivBg and gets its own divider colour on the next
				// line.
				setDivBg(R.color.hot_rec_grid_div);
				mHotDiv1.setBackgroundResource(R.color.more_divider_bg_color);
				mHotimg.setBackgroundResource(R.drawable.hot_rec_top_img);
			} else {
				mRecLayout
						.setBackgroundResource(R.color.post_menu_bg_night);
				mRecTopLayout.setBackgroundResource(R.color.bg_top_night);
				mRecTopTitlie.setTextColor(getResources().getColor(
						R.color.title_night));
				mBtnSearch
						.setBackgroundResource(R.drawable.menu_top_details_search_night);
				setDivBg(R.color.line_bg_night);
				mHotDiv1.setBackgroundResource(R.color.more_divider_bg_color_ng);
				mHotimg.setBackgroundResource(R.drawable.hot_rec_top_img_ng);
			}
			mGridAdapter = new GridAdapter(getActivity());
			mGridView.setAdapter(mGridAdapter);
			initIndicatorLayout();
		}
	};
	/**
	 * Pages of the hot section. initFragment clears and refills this same list, and the pager
	 * adapter is built over it, so notifyDataSetChanged picks up the new pages.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		layout = inflater.inflate(R.layout.fragment_rec, null);
		mHeadView = inflater.inflate(R.layout.fragment_rec_listv_head, null);
		mHeadViewHot = inflater.inflate(R.layout.fragment_rec_listv_head_hot,
				null);
		mGridView = (MyGridView) mHeadView
				.findViewById(R.id.fragment_rec_listv_head_gridView1);

		mIsTablet = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_IsTablet, false);
		mInflater = getActivity().getLayoutInflater();

		mSharePrefUtil = SharePrefUtil.getInstance(getActivity());
		mIsComplexFont = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);

		// Stores the current time as the rec time only when more than 1000 ms have passed since
		// the stored value. Because the default is 0, the first run always stores it.
		mCurrentTime = System.currentTimeMillis();
		mLastTime = mSharePrefUtil.getRecTime(0);
		if (mCurrentTime - mLastTime > 1000) {
			mSharePrefUtil.setRecTime(mCurrentTime);
		}

		if (mIsComplexFont) {
			font = "complex";
		} else {
			font = "simple";
		}

		// Must come after mIsTablet is read, since initCount picks the tablet or phone grid size
		// from it.
		initCount();
		mSharePrefUtil = SharePrefUtil.getInstance(getActivity());

		// Positions 0 to 5 map to the six category titles. Any other position leaves title null,
		// and the extra then becomes "Category:null" through string concatenation.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String title = null;
				switch (position) {
				case 0:
					title = getResources().getString(
							R.string.fragment_rec_listv_head_item_tv1);
					break;
				case 1:
					title = getResources().getString(
							R.string.fragment_rec_listv_head_item_tv2);
					break;
				case 2:
					title = getResources().getString(
							R.string.fragment_rec_listv_head_item_tv3);
					break;
				case 3:
					title = getResources().getString(
							R.string.fragment_rec_listv_head_item_tv4);
					break;
				case 4:
					title = getResources().getString(
							R.string.fragment_rec_listv_head_item_tv5);
					break;
				case 5:
					title = getResources().getString(
							R.string.fragment_rec_listv_head_item_tv6);
					break;
				default:
					break;
				}
				// App Analytic Event
				CustomEventUtil.setCustomEvent(getActivity(), "CategoryView",
						"channel", "主分类", "title", title);
				CustomEventUtil.setCustomEvent(getActivity(), "ArticleView",
						"from", "主分类");
				
				Intent intent = new Intent();
				// The detail page receives the title with a "Category:" prefix; for example,
				// position 2 sends "Category:" plus the third title.
				intent.putExtra("postDetail", "Category:"
						+ title);
				intent.setClass(getActivity(), PostDetailActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.base_slide_right_in,
						R.anim.base_slide_remain);

			}
		});

		mViewPager = (ScrollMeasureViewPager) mHeadViewHot
				.findViewById(R.id.fragment_rec_viewpager);
		// initUI looks up the views that the response callback and the receivers touch, so it runs
		// before the request is sent.
		initUI();
		initHotData();

		// The adapter is created once per fragment instance. A recreated view is given the same
		// adapter, which is then refreshed.
		if (mGridAdapter == null) {
			mGridAdapter = new GridAdapter(getActivity());
			mGridView.setAdapter(mGridAdapter);
		} else {
			mGridView.setAdapter(mGridAdapter);
			mGridAdapter.notifyDataSetChanged();
		}

		// A tap hides the no-network view and runs the connectivity check again.
		mNoNet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mNoNet.setVisibility(View.GONE);
				NetworkUtil.getInstance().isNetworkConnected(getActivity());
			}
		});
		return layout;
	}

	/**
	 * Re-reads the language flag on each call, so a request made after a language broadcast uses
	 * the new font. Type 1013 is the value loadRecDatas checks before rebuilding the pages.
	 */
	private void initHotData() {
		mIsComplexFont = WFConfigHelper
				.getBoolean(WFKeyValueManager.kWFConfig_Language,
						false);
		if (mIsComplexFont) {
			font = "complex";
		} else {
			font = "simple";
		}
		WikiHttpService httpService = new WikiHttpService();
		httpService.getData4Ui(null, 1013,
				0, RecFragment.this, font, mIsComplexFont, true);
	}

	@Override
	public void showTimeOutUI() {
		super.showTimeOutUI();
		Log.e("rec", "showTimeOutUI");
	}

	@Override
	public void onStart() {
		if (mReceiversRegistered) {
			super.onStart();
			return;
		}
		mReceiversRegistered = true;
		// Both receivers are registered on the first onStart only and unregistered in onDestroy. Start
		// and destroy have to stay in step for the registrations to match.
		IntentFilter nightModeFilter = new IntentFilter(
				"com.garvirel.android.wiki.night.mode.switch");
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mLanguageReceiver, mFilter);
		super.onStart();
	}

	/**
	 * Unregisters both receivers. This relies on the first onStart having registered them, because
	 * Android throws IllegalArgumentException when unregistering a receiver that was never
	 * registered.
	 */
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
		super.onDestroy();
	}
	
	/**
	 * onPageEnd here pairs with onPageStart in onResume, so that analytics time the "MainScreen"
	 * page while the fragment is visible.
	 */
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

	/**
	 * 初始化所有控件
	 */
	private void initUI() {
		RelativeLayout mRelaSearch = (RelativeLayout) layout
				.findViewById(R.id.realative_rec_search);
		mRecLayout = (RelativeLayout) layout
				.findViewById(R.id.rec_layout);
		mRecTopLayout = (RelativeLayout) layout.findViewById(R.id.rec_top);
		mRecTopTitlie = (TextView) layout.findViewById(R.id.rec_title);
		mBtnSearch = (ImageButton) layout.findViewById(R.id.btn_rec_search);
		mLoadingView = (RelativeLayout) layout.findViewById(R.id.rec_rela);
		mNoNet = (RelativeLayout) layout.findViewById(R.id.nonet);
		mListView = (LJListView) layout
				.findViewById(R.id.fragment_rec_listView1);
		// Header order sets the display order: the category grid sits above the hot pager. No
		// adapter is set, so the list shows only these headers; pull-to-refresh goes to onRefresh,
		// and load-more is turned off.
		mListView.addHeaderView(mHeadView);
		mListView.addHeaderView(mHeadViewHot);
		mListView.setAdapter(null);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		// Restores the last refresh label that getTime saved in preferences.
		String time = SharePrefUtil.getInstance(getActivity()).getRecRefreshTime();
		mListView.setRefreshTime(time);

		mListView.setDividerHeight(0);
		// Returning true consumes every touch, so taps do not reach the list beneath the loading
		// overlay while it is shown.
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mRelaSearch.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);

		mIndicatorLayout = (LinearLayout) mHeadViewHot
				.findViewById(R.id.hot_rec_local_indicator);
		mHotDiv1 = (TextView) mHeadViewHot.findViewById(R.id.hot_rec_divider_bg1);
		mHotDiv2 = (TextView) mHeadViewHot.findViewById(R.id.hot_rec_divider_bg2);
		mHotDiv3 = (TextView) mHeadViewHot.findViewById(R.id.hot_rec_divider_bg3);
		mHotimg = (ImageView) mHeadViewHot.findViewById(R.id.hot_rec_title_ico);
	}

	/**
	 *  Set the background color of TextViews for showing the div.
	 */
	private void setDivBg(int resid) {
		mGridView.setBackgroundResource(resid);
		mHotDiv2.setBackgroundResource(resid);
		mHotDiv3.setBackgroundResource(resid);
	}

	/**
	 * 获得当前时间
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		String time = format.format(new Date());

		SharePrefUtil.getInstance(getActivity()).setRecRefreshTime(time);
		return time;
	}
	

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		if (isRefreshing) {
			onLoad();
		} else {
			isRefreshing = true;
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					doRefresh();

				}
			});
		}
	}
	
	/*
	 * 刷新
	 */
	private void doRefresh() {
		if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
			initHotData();
		} else {
			onLoad();
			if (isRefreshing)
				isRefreshing = false;
			if (getActivity() != null) {
				ToastUtils.showToast(getActivity(), getResources()
						.getString(R.string.home_toast_loadmore));
			}
		}
	}

	/**
	 * 停止刷新或加载更多时，调用
	 */
	private void onLoad() {
		isRefreshing = false;
		mListView.stopRefresh();
		mListView.setRefreshTime(getTime());
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {

	}

	/**
	 * 延时停止刷新并隐藏加载和无网络视图
	 */
	public void setNoWebUIVisible() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isRefreshing) {
					isRefreshing = false;
					onLoad();
				}
				mLoadingView.setVisibility(View.GONE);
				mNoNet.setVisibility(View.GONE);

			}
		}, 100);
	}

	/**
	 * 请求完成的回调接口，加载结束时调用此回调方法
	 */
	@Override
	public void loadRecDatas(ArrayList<DataItem> datas, int dataType) {
		super.loadRecDatas(datas, dataType);
		mLoadingView.setVisibility(View.GONE);
		mNoNet.setVisibility(View.GONE);

		if (dataType == 1013) {
			initFragment();
		}
		onLoad();
	}

	/**
	 * 点击搜索时跳转到搜索页
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.realative_rec_search:
		case R.id.btn_rec_search:
			Intent intent = new Intent();
			intent.putExtra("jumpToSearch",
					"分类页");
			intent.setClass(getActivity(), SearchActivity.class);

			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
			break;

		default:
			break;
		}

	}

	// 动态添加Fragment
	private void initFragment() {
		hotRecNames = mSharePrefUtil.getHotRecNames();
		if (hotRecNames != null) {
			names = hotRecNames.split(",");
			// Hot数组个数除以每个Fragment显示的个数得到Fragment个数
			num = (int) Math.ceil((names.length / count));
		} else {
			num = 1;
		}
		// Old pager views and page fragments are dropped before the list is refilled.
		mViewPager.removeAllViewsInLayout();
		fragments.clear();
		// num can be 0 when the stored string holds only commas, because split drops trailing
		// empty strings and returns an empty array; then no page is added.
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				HotRecFragment fragment = new HotRecFragment();
				Bundle bandle = new Bundle();
				bandle.putInt("num", i);
				fragment.setArguments(bandle);
				fragments.add(fragment);
			}
		}
		FragmentManager fm = getFragmentManager();
		// The adapter is created once over the shared fragments list. It is reattached when the
		// pager holds another adapter; otherwise it is only notified of the new pages.
		if (mAdapetr == null) {
			mAdapetr = new HotRecFragmentPagerAdapter(fm, fragments);
			mViewPager.setAdapter(mAdapetr);
		} else if (mViewPager.getAdapter() != mAdapetr) {
			mViewPager.setAdapter(mAdapetr);
		} else {
			mAdapetr.notifyDataSetChanged();
		}
		initIndicatorLayout();
		mViewPager.setOnPageChangeListener(pageListener);
	}

	/**
	 * Adds one dot per page and highlights the dot matching the pager's current item, using the
	 * day or night drawables according to bSkinMode.
	 */
	private void initIndicatorLayout() {
		mIndicatorLayout.removeAllViews();
		for (int i = 0; i < fragments.size(); i++) {
			View indicatorView = mInflater.inflate(R.layout.indicator_hot_rec,
					null);
			ImageView mIndicator = (ImageView) indicatorView
					.findViewById(R.id.img);
			int currentItem = mViewPager.getCurrentItem();
			if (i == currentItem) {
				if(bSkinMode)
						mIndicator.setImageResource(R.drawable.indicator_hot_rec_selected);
					else
						mIndicator.setImageResource(R.drawable.indicator_hot_rec_selected_ng);
			} else {
				if(bSkinMode)
					mIndicator.setImageResource(R.drawable.indicator_hot_rec_normal);
				else
					mIndicator.setImageResource(R.drawable.indicator_hot_rec_normal_ng);
			}
			mIndicatorLayout.addView(indicatorView);
		}
	}

	/**
	 * 切换页面时更新指示器
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {

			for (int i = 0; i < fragments.size(); i++) {
				ImageView image = (ImageView) mIndicatorLayout.getChildAt(i)
						.findViewById(R.id.img);
				if (i == arg0 % fragments.size()) {
					if (bSkinMode) {
						image.setImageResource(R.drawable.indicator_hot_rec_selected);
					} else {
						image.setImageResource(R.drawable.indicator_hot_rec_selected_ng);
					}
				} else {
					if (bSkinMode) {
						image.setImageResource(R.drawable.indicator_hot_rec_normal);
					} else {
						image.setImageResource(R.drawable.indicator_hot_rec_normal_ng);
					}
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	// 每个Fragment显示的Tag数
	private void initCount() {
		if (mIsTablet) {
			float row = HOT_ROW_LAND;
			float column = HOT_COLUMN_LAND;
			count = row * column;
		} else {
			float row = HOT_ROW;
			float column = HOT_COLUMN;
			count = row * column;
		}
	}

}
