/*
 * Shows the weekly recommended post list, reading first from a local database cache keyed by the
 * font variant. It fetches from the network through WikiHttpService when the cache is empty or the
 * saved timestamp calls for a refresh. Network results come back through the overridden
 * loadRecDatas, and timeouts come through showTimeOutUI, which hands the work to a Handler.
 * mThisRecDataItems holds what is shown, mRecAdapter stays null until something has been
 * displayed, and isRefreshing tracks a running refresh. Night mode and language broadcasts call
 * loadData, which drops the adapter and rebuilds the list from the cache.
 */
package com.garvirel.android.wiki.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.RecAdapter;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WikiCallbackFragment;
import com.garvirel.android.wiki.service.WikiHttpService;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class ThisWeekRecFragment extends WikiCallbackFragment implements
		AdapterView.OnItemClickListener , LJListView.IXListViewListener
{
	private View layout;
	private LJListView mListView;
	/**
	 * Set when a fetch starts as a refresh and cleared when results, a timeout or the offline path
	 * end it; each place that clears it also stops the list's refresh indicator.
	 */
	private boolean isRefreshing;
	private RecAdapter mRecAdapter;
	private RelativeLayout mNoNet ;
	private TextView mNoInternetTv;
	private ImageView mNoInternetImg;
	private RelativeLayout mRecLayout;
	private RelativeLayout mLoadingView;
	/**
	 * Either simple or complex, taken from the language flag, and passed to both the cache query
	 * and the fetch so they use the same variant.
	 */
	private String font;
	private boolean bSkinMode;
	private SharePrefUtil mSharePrefUtil;
	private boolean mIsComplexFont;
	/**
	 * mCurrentTime and mLastTime are compared in readFromDB to decide whether a cached list should
	 * also be refreshed from the network.
	 */
	private long mCurrentTime;
	private long mLastTime;
	private ArrayList<DataItem> mThisRecDataItems = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		layout = inflater.inflate(R.layout.fragment_thisweek, null);
		bSkinMode = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Skin, true);
		mSharePrefUtil = SharePrefUtil.getInstance(getActivity());
		mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		mCurrentTime = System.currentTimeMillis();
		// The stored time defaults to 0, so on first run the difference is large and the current
		// time is saved. Example: stored 10000, now 12500, a difference of 2500 exceeds 1000, so
		// 12500 is saved while mLastTime keeps 10000 for readFromDB.
		mLastTime = mSharePrefUtil.getThisWeekRecTime(0);
		if((mCurrentTime - mLastTime) > 1000 )
		{
			mSharePrefUtil.setThisWeekRecTime(mCurrentTime);
		}
		if (mIsComplexFont)
			font = "complex";
		else
			font = "simple";
		// Views must be bound before readFromDB, which shows or hides them.
		initUI();
		readFromDB();
		setNightMode();
		// Hides the failure panel and retries: online it fetches directly, and offline it re-reads
		// the cache, which itself fetches if the cache is empty.
		mNoNet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mNoNet.setVisibility(View.GONE);
				if(NetworkUtil.getInstance().isNetworkConnected(getActivity()))
				{
					initData();
				}
				else
				{
					readFromDB();
				}
			}
		});
		return layout;
	}
	private void initUI() {
		mRecLayout = (RelativeLayout) layout.findViewById(R.id.rec_layout);
		mLoadingView = (RelativeLayout) layout.findViewById(R.id.rec_rela);
		mNoNet = (RelativeLayout) layout.findViewById(R.id.nonet);
		mNoInternetTv = (TextView) layout.findViewById(R.id.sf);
		mNoInternetImg = (ImageView) layout.findViewById(R.id.rec_imageView1);

		mListView = (LJListView) layout.findViewById(R.id.fragment_rec_listView1);
		mListView.setOnItemClickListener(this);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		String time = SharePrefUtil.getInstance(getActivity()).getThisWeekRecRefreshTime();
		mListView.setRefreshTime(time);
		mListView.setDividerHeight(0);

		// Returning true consumes every touch on the loading view, so touches on it are not passed
		// on while it is showing.
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private void setNightMode() {
		if (bSkinMode)
			mRecLayout.setBackgroundResource(R.color.favor_background);
		else
			mRecLayout.setBackgroundResource(R.color.post_menu_bg_night);
	}
	/**
	 * An empty cache triggers a fetch with no list shown yet. Otherwise the cached items are shown
	 * at once, creating the adapter the first time and updating it afterwards.
	 */
	protected void readFromDB() {
		mThisRecDataItems = DBManager
				.getInstance()
				.queryFromThisWeekRecCache(getActivity(),
						font, "old");

		if (mThisRecDataItems.size() == 0)
			initData();
		else
		{
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if (mRecAdapter == null)
			{
				mRecAdapter = new RecAdapter(getActivity(),
						mThisRecDataItems, mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			}
			else
			{
				mRecAdapter.setData(mThisRecDataItems);
				mRecAdapter.setSkinType(bSkinMode);
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.notifyDataSetChanged();
			}
			// With cached items shown, a refresh starts when the timestamps differ by over 1000 ms
			// and the device is online. Writing mLastTime back restores the stored time that
			// onCreateView or loadData overwrote; offline, the newer time stays saved.
			if((mCurrentTime - mLastTime) > 1000)
			{
				if(NetworkUtil.getInstance().isNetworkConnected(getActivity())) 
				{
					mSharePrefUtil.setThisWeekRecTime(mLastTime);
					isRefreshing = true;
					initData();
				}
			}
		}
	}
	private void initData() {
		WikiHttpService httpService = new WikiHttpService();
		// Passes this fragment as the callback along with the current isRefreshing value, so the
		// flag must be set before this call.
		httpService.getData4Ui(null,
				3, 0, this, font,mIsComplexFont, isRefreshing);
	}

	@Override
	public void showTimeOutUI() {
		super.showTimeOutUI();
		// Posts only while attached to an activity, since the handler uses getActivity and
		// getResources.
		if(getActivity() != null){
			Message msg = Message.obtain();
			msg.obj = "timeOut";
			handler.sendMessage(msg);
		}
	}
	/**
	 * Runs on the looper thread it was created on, so UI work from the timeout callback happens
	 * there. On a timeout it stops the refresh indicator, clears isRefreshing and re-reads the
	 * cache, and it shows a timeout toast only when cached items exist.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			if (msg.obj.equals("timeOut")) {
				
				onLoad();
				isRefreshing = false;
				mThisRecDataItems = DBManager
						.getInstance()
						.queryFromThisWeekRecCache(getActivity(),
								font, "old");
				if(mThisRecDataItems != null && mThisRecDataItems.size() != 0){

					if (getActivity() != null) {
						ToastUtils.showToast(getActivity(), getResources()
								.getString(R.string.internet_outtime));
					}
				}
			}
		};
	};
	@Override
	public void onStart() {
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		// Registered here and unregistered in onDestroy.
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		getActivity().registerReceiver(mLanguageReceiver, mFilter);
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// unregister receivers
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			setNightMode();
			loadData();
		}
	};
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			loadData();
		}

	};
	private void loadData() {
		// Nulling the adapter makes readFromDB create a fresh RecAdapter and set it on the list
		// instead of updating the old one.
		mRecAdapter = null;
		// Repeats the setup from onCreateView so the font, the flag and the timestamps reflect
		// current settings before the cache is read again.
		mSharePrefUtil = SharePrefUtil.getInstance(getActivity());
		mIsComplexFont = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		mCurrentTime = System.currentTimeMillis();
		mLastTime = mSharePrefUtil.getThisWeekRecTime(0);
		if((mCurrentTime - mLastTime) > 1000 )
		{
			mSharePrefUtil.setThisWeekRecTime(mCurrentTime);
		}
		if (mIsComplexFont)
			font = "complex";
		else
			font = "simple";
		readFromDB();
	}

	@Override
	public void onLoadMore() {
		// no more
	}
	/**
	 * Formats the current time as month-day hour:minute and saves it, so initUI shows this last
	 * refresh time the next time the view is created.
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				java.util.Locale.CHINA);
		String time = format.format(new Date());
		SharePrefUtil.getInstance(getActivity())
				.setThisWeekRecRefreshTime(time);
		return time;
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.setRefreshTime(getTime());
	}

	@Override
	public void onRefresh() {
		// A second request while a refresh is running only stops the indicator. Otherwise
		// doRefresh is posted to run after the current message.
		if(isRefreshing) {
			onLoad();
		}else {
			isRefreshing = true;
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					doRefresh();
				}
			});
		}
		
	}
	private void doRefresh() {
		// Offline, the cache is shown instead and the refresh is ended at once.
		if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
			initData();
			
		} else {
			readFromDB();
			onLoad();
			if (isRefreshing) {
				isRefreshing = false;
			}
		}
	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (mThisRecDataItems != null && mThisRecDataItems.size() != 0)
		{
			CustomEventUtil.setCustomEvent(getActivity(), "ArticleView", "from", "本周推荐");
			// List positions are offset by one from the data, so position 1 opens item 0; nothing
			// happens while the list is empty.
			intent.putExtra("postDetail", mThisRecDataItems.get(position - 1).getId());
			intent.setClass(getActivity(), PostDetailActivity.class);
			startActivity(intent);
		}
	}
	public void setNoWebUIVisible() {
		// Runs after 100 ms and ends any refresh before hiding the loading view. The failure panel
		// appears only when no adapter exists, meaning nothing is displayed. Offline, the panel
		// also gets its text and a skin-specific icon, plus a no-internet toast if the cache has
		// items.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isRefreshing) {
					if (isRefreshing) {
						isRefreshing = false;
						onLoad();
						
					}
				}
				mLoadingView.setVisibility(View.GONE);
				mNoNet.setVisibility(View.GONE);
				if (mRecAdapter == null) {
					mNoNet.setVisibility(View.VISIBLE);
					if (!NetworkUtil.getInstance().isNetworkConnected(
							getActivity())) {
						mNoInternetTv.setText("加载失败，点击重新加载 ");
						if (bSkinMode)
							mNoInternetImg.setImageResource(R.drawable.internet);
						else
							mNoInternetImg
									.setImageResource(R.drawable.internet_ng);
						mThisRecDataItems = DBManager
								.getInstance()
								.queryFromThisWeekRecCache(getActivity(),
										font, "old");
						if (mThisRecDataItems != null
								&& mThisRecDataItems.size() != 0)

							ToastUtils.showToast(
									getActivity(),
									getResources().getString(
											R.string.no_internet));
					}
				}
			}
		}, 100);
	}
	@Override
	public void loadRecDatas(ArrayList<DataItem> dataItems, int flag) {
		super.loadRecDatas(dataItems, flag);
		onLoad();
		// An empty result falls back to the cached list; a non-empty one replaces what is shown.
		if (dataItems != null && dataItems.size() == 0) {
			mThisRecDataItems = DBManager.getInstance()
					.queryFromThisWeekRecCache(getActivity(), font, "old");
		} else {
			mThisRecDataItems = dataItems;
		}
		if (!mThisRecDataItems.equals("") && mThisRecDataItems.size() != 0)
		{
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if (mRecAdapter == null)
			{
				mRecAdapter = new RecAdapter(getActivity(),
						mThisRecDataItems, mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			}
			else
			{
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.setData(mThisRecDataItems);
				mRecAdapter.setSkinType(bSkinMode);
				mRecAdapter.notifyDataSetChanged();
			}
			// Ends a refresh started by onRefresh or readFromDB once the new data is shown.
			if (isRefreshing) {
				isRefreshing = false;
				onLoad();
			}
		} else {
			// Neither source has items, so the failure UI is handled after a short delay.
			setNoWebUIVisible();
		}
	}
}
