/*
 * Shows a list of recommended posts, first from a local cache and then from the network.
 * readFromDB loads the cached "old" entries for the current font. It builds or refreshes a
 * RecAdapter and, if the stored timestamp is over a second old and a network is available, calls
 * initData for fresh data. Server results enter through loadRecDatas and timeouts through
 * showTimeOutUI. When nothing can be shown, setNoWebUIVisible reveals a tap-to-retry panel. The
 * isRefreshing flag ties pull-to-refresh, fetches and the list header's stop call together.
 * Night-mode and language broadcasts rebuild everything via loadData.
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
public class MoreRecFragment extends WikiCallbackFragment implements
		AdapterView.OnItemClickListener, LJListView.IXListViewListener {
	private View layout;
	private RelativeLayout mLoadingView;
	private RelativeLayout mNoNet;
	private RelativeLayout mRecLayout;
	private LJListView mListView;
	/**
	 * Items the list and click handler use; it can be replaced by cache queries or server results,
	 * and can become null when the server returns null.
	 */
	private ArrayList<DataItem> mMoreRecDataItems = new ArrayList<DataItem>();
	private RecAdapter mRecAdapter;
	
	private ImageView mNoInternetImg;
	private TextView mNoInternetTv;
	/**
	 * True while a user refresh or background update is in flight; onRefresh ignores new pulls
	 * while set, and the result or error paths clear it.
	 */
	private boolean isRefreshing;
	private boolean bSkinMode;
	private String font;
	private boolean mIsComplexFont;
	private SharePrefUtil mSharePrefUtil;
	/**
	 * Timestamps in milliseconds: now, and the stored time of the last load; their gap decides
	 * whether readFromDB asks the network for an update.
	 */
	private long mCurrentTime;
	private long mLastTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout=inflater.inflate(R.layout.fragment_thisweek, null);
		bSkinMode=WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,true);
		mSharePrefUtil=SharePrefUtil.getInstance(getActivity());
		mIsComplexFont=WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		mCurrentTime=System.currentTimeMillis();
		mLastTime=mSharePrefUtil.getMoreRecTime(0);
		// Stores the new time only when over a second has passed since the stored one, so
		// back-to-back creations keep the earlier stamp.
		if (mCurrentTime-mLastTime>1000) {
			mSharePrefUtil.setMoreRecTime(mCurrentTime);
		}
		if(mIsComplexFont){
			font="complex";
		}else{
			font="simple";
		}
		// initUI must run first, because readFromDB and setNightMode use the views it finds.
		initUI();
		readFromDB();
		setNightMode();
		// Retry panel: hides itself, then fetches if online or falls back to the cache, which
		// itself fetches when the cache is empty.
		mNoNet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mNoNet.setVisibility(View.GONE);
				if (NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
					initData();
				} else {
					readFromDB();
				}
			}
		});
		return layout;
	}
	private void setNightMode() {
		if(bSkinMode){
			mRecLayout.setBackgroundResource(R.color.favor_background);
		}else{
			mRecLayout.setBackgroundResource(R.color.post_menu_bg_night);
		}
	}
	/**
	 * An empty cache goes straight to the network. Otherwise the cached items are shown, building
	 * the adapter only once and later just swapping its data and skin.
	 */
	protected void readFromDB() {
		mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(getActivity(), font, "old");
		if(mMoreRecDataItems.size()==0){
			initData();
		}else{
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if(mRecAdapter==null){
				mRecAdapter=new RecAdapter(getActivity(), mMoreRecDataItems,mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			}else {
				mRecAdapter.setData(mMoreRecDataItems);
				mRecAdapter.setSkinType(bSkinMode);
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.notifyDataSetChanged();
			}
			//判断是否需要更新
			if((mCurrentTime-mLastTime)>1000){
				if(NetworkUtil.getInstance().isNetworkConnected(getActivity())){
					//更新listview
					mSharePrefUtil.setMoreRecTime(mLastTime);
					isRefreshing=true;
					initData();
				}
			}
			
		}
	}

	/**
	 * Passes this fragment as the callback target, along with the current font and refresh flag.
	 */
	private void initData() {
		WikiHttpService httpService = new WikiHttpService();
		httpService.getData4Ui(null, 2,
				0, this, font, mIsComplexFont, isRefreshing);
	}

	/**
	 * The timeout is turned into a "timeOut" message on the handler, so the UI work runs on the
	 * thread that created the handler. It is skipped once the fragment has no activity.
	 */
	@Override
	public void showTimeOutUI() {
		super.showTimeOutUI();
		if (getActivity() != null) {
			Message msg = Message.obtain();
			msg.obj = "timeOut";
			handler.sendMessage(msg);
		}
	}

	/**
	 * On timeout it stops the header and clears the refresh flag. It shows the timeout toast only
	 * when cached items exist to stay on screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.obj.equals("timeOut")) {
				onLoad();
				isRefreshing = false;
				mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(getActivity(), font, "old");
				if (mMoreRecDataItems != null
						&& mMoreRecDataItems.size() != 0) {
					if (getActivity() != null) {
						ToastUtils.showToast(getActivity(), getResources().getString(R.string.internet_outtime));
					}
				}
			}
		};
	};
	/**
	 * Both receivers are registered on every onStart and unregistered only in onDestroy.
	 */
	@Override
	public void onStart() {
		IntentFilter nightModeFilter = new IntentFilter(
				"com.garvirel.android.wiki.night.mode.switch");
		getActivity().registerReceiver(mNightModeReceiver, nightModeFilter);
		 IntentFilter mFilter = new IntentFilter();
	     mFilter.addAction("com.garvirel.android.wiki.language");
	     getActivity().registerReceiver(mLanguageReceiver, mFilter);
		super.onStart();
	}
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(mNightModeReceiver);
		getActivity().unregisterReceiver(mLanguageReceiver);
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
	
	/**
	 * Re-reads the skin, recolours the background, then reloads so a new adapter picks up the
	 * colours.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bSkinMode=WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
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
	/**
	 * Drops the adapter so readFromDB creates a fresh one, re-reads the language setting and font,
	 * and applies the same one-second timestamp rule as onCreateView.
	 */
	private void loadData() {
		mRecAdapter=null;
		mSharePrefUtil=SharePrefUtil.getInstance(getActivity());
		mIsComplexFont=WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		mCurrentTime=System.currentTimeMillis();
		mLastTime=mSharePrefUtil.getMoreRecTime(0);
		if (mCurrentTime-mLastTime>1000) {
			mSharePrefUtil.setMoreRecTime(mCurrentTime);
		}
		if(mIsComplexFont){
			font="complex";
		}else{
			font="simple";
		}
		readFromDB();
	}
	private void initUI() {
		mRecLayout=(RelativeLayout) layout.findViewById(R.id.rec_layout);
		mLoadingView=(RelativeLayout) layout.findViewById(R.id.rec_rela);
		mNoNet=(RelativeLayout)layout.findViewById(R.id.nonet);
		mNoInternetTv=(TextView)layout.findViewById(R.id.sf);
		mNoInternetImg=(ImageView)layout.findViewById(R.id.rec_imageView1);
		mListView=(LJListView) layout.findViewById(R.id.fragment_rec_listView1);
		mListView.setOnItemClickListener(this);
		// Pull-to-refresh and load-more are both disabled here, so onRefresh and onLoadMore are
		// not expected from pull gestures.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		String time = SharePrefUtil.getInstance(getActivity())
				.getMoreRecRefreshTime();
		mListView.setRefreshTime(time);
		mListView.setDividerHeight(0);
		// Returning true consumes every touch on the loading view, so touches are not passed on
		// while it is shown.
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * Formats the current time as month-day hour:minute, saves it as the last refresh time and
	 * returns it for the list header.
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		String time = format.format(new Date());
		SharePrefUtil.getInstance(getActivity()).setMoreRecRefreshTime(time);
		return time;
	}

	/**
	 * List positions are offset by one here: position 1 opens item 0. Nothing happens when no
	 * items are loaded.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (mMoreRecDataItems == null || mMoreRecDataItems.size() == 0) {
			return;
		} else {
			CustomEventUtil.setCustomEvent(getActivity(), "ArticleView", "from",
					"最多推荐");
			intent.putExtra("postDetail", mMoreRecDataItems.get(position-1).getId());
			intent.setClass(getActivity(), PostDetailActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Runs 100 ms later on the current thread's looper. The retry panel appears only when no
	 * adapter exists yet, i.e. nothing has been shown. When offline it also sets the text and skin
	 * image and, if the cache has items, shows the no-internet toast.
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
				if (mRecAdapter == null) {
					mNoNet.setVisibility(View.VISIBLE);
					if (!NetworkUtil.getInstance().isNetworkConnected(getActivity())) {
										
						mNoInternetTv.setText("加载失败，点击重新加载 ");
						if (bSkinMode) {
							mNoInternetImg.setImageResource(R.drawable.internet);
						} else {
							mNoInternetImg.setImageResource(R.drawable.internet_ng);
						}
						
						mMoreRecDataItems = DBManager.getInstance()
								.queryFromMoreRecCache(getActivity(), font,
										"old");
						if (mMoreRecDataItems != null
								&& mMoreRecDataItems.size() != 0) {
							ToastUtils.showToast(
									getActivity(),
									getResources().getString(
											R.string.no_internet));
						}
					}
				}
			}
		}, 100);

	}

	/**
	 * Online it starts a fetch and leaves isRefreshing for the result path to clear; offline it
	 * reloads the cache and clears the flag itself.
	 */
	private void doRefresh() {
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
	
	/**
	 * An empty non-null result falls back to the cache. A null result stays null and leads to
	 * setNoWebUIVisible, as does an empty cache.
	 */
	@Override
	public void loadRecDatas(ArrayList<DataItem> DataItems, int requestCode) {
		super.loadRecDatas(DataItems, requestCode);
		onLoad();
		if (DataItems !=null && DataItems.size() == 0) {
			mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(getActivity(), font, "old");
		} else {
			mMoreRecDataItems =DataItems;
		}
		if (mMoreRecDataItems != null && !mMoreRecDataItems.equals("") && (mMoreRecDataItems.size() != 0)) {
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if(mRecAdapter==null){
				mRecAdapter=new RecAdapter(getActivity(), mMoreRecDataItems,mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			}else {
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.setData(mMoreRecDataItems);
				mRecAdapter.setSkinType(bSkinMode);
				mRecAdapter.notifyDataSetChanged();
			}
			// A successful refresh clears the flag and stops the header again, updating the stored
			// refresh time once more.
			if (isRefreshing) {
				isRefreshing=false;
				onLoad();	
			}
		} else {
			setNoWebUIVisible();
		}
	}

	/**
	 * A pull during a refresh only stops the header. Otherwise the flag is set and doRefresh is
	 * posted, so it runs after the current callback returns.
	 */
	@Override
	public void onRefresh() {
		if (isRefreshing) {
			onLoad();
		}else{
			isRefreshing = true;
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					doRefresh();
				}
			});
		}
	}
	@Override
	public void onLoadMore() {
		
	}
	/**
	 * Stops the header's refresh state and stamps it with the time that getTime also saves to
	 * preferences.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.setRefreshTime(getTime());
	}

}
