/*
 * Shows a list of recommended posts, filling it first from a local cache and then from the
 * network, and reloads when the language or night-mode broadcast arrives. onCreate reads the
 * language flag to pick a "complex" or "simple" font key and calls readFromDB. When the cache is
 * empty or the refresh interval has passed, initData asks WikiHttpService for data, passing this
 * activity so the service can call back into it. Results arrive through loadRecDatas, and timeouts
 * arrive through showTimeOutUI. The fields isRefreshing, mRecAdapter and mMoreRecDataItems are
 * shared by all these paths and decide whether the list, the loading view or the retry view is
 * shown.
 */
package com.garvirel.android.wiki.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.garvirel.android.wiki.service.WikiCallbackActivity;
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
public class MoreRecActivity extends WikiCallbackActivity implements LJListView.IXListViewListener,
		AdapterView.OnItemClickListener, OnClickListener {
	
	private RecAdapter mRecAdapter;
	
	private LJListView mListView;
	private RelativeLayout mLoadingView, mNoNet, mRecTopLayout, mRecLayout;
	private TextView mNoInternetTv, mRecTopTitlie;
	private ImageView mNoInternetImg;
	private ImageButton mBtnBack;
	
	private ArrayList<DataItem> mMoreRecDataItems = new ArrayList<DataItem>();
	
	/**
	 * isRefreshing marks a background reload that is already under way, so the callbacks know to
	 * stop the list's refresh indicator and clear the flag; bSkinMode true selects day colours and
	 * false selects night colours.
	 */
	private boolean isRefreshing,bSkinMode;
	
	private String font;
	private SharePrefUtil mSharePrefUtil;
	private boolean mIsComplexFont;
	private long mCurrentTime;
	private long mLastTime;
	
	/**
	 * Rebuilds the title and reloads all data, because the cached rows are keyed by font and the
	 * language setting may have changed.
	 */
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mRecTopTitlie.setText(R.string.main_lishi);
			loadData();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_this_week_rec);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		mIsComplexFont= WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);
		// The stored time is updated only when more than 1000 ms have passed, so readFromDB can
		// compare mCurrentTime with mLastTime. For example, a last time of 5000 and a current time
		// of 7000 give 2000 > 1000, which counts as due for a refresh.
		mCurrentTime = System.currentTimeMillis();
		mLastTime = mSharePrefUtil.getMoreRecTime(0);
		if((mCurrentTime - mLastTime) > 1000L){
			mSharePrefUtil.setMoreRecTime(mCurrentTime);
		}
		if(mIsComplexFont){
			font = "complex";//繁体加载
		}else{
			font = "simple";//简体加载
		}
		initUI();
		readFromDB();//先读缓存
		setNightMode();
		
		// The retry view hides itself and then fetches from the network if one is connected,
		// otherwise it falls back to the cache.
		mNoNet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mNoNet.setVisibility(View.GONE);
				if (NetworkUtil.getInstance().isNetworkConnected(MoreRecActivity.this)) {
					initData();
				} else {
					readFromDB();
				}

			}
		});
	}
	
	private void setNightMode(){
		
		if(bSkinMode){
			
			mRecLayout.setBackgroundResource(R.color.favor_background);
			mRecTopLayout.setBackgroundResource(R.color.bg_top);
			mRecTopTitlie.setTextColor(getResources().getColor(R.color.white));
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
			
		}else{
			
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			mRecLayout.setBackgroundResource(R.color.post_menu_bg_night);
			
			mRecTopLayout.setBackgroundResource(R.color.bg_top_night);
			mRecTopTitlie.setTextColor(getResources().getColor(R.color.title_night));
			
		}
	}
    
	/**
	 * An empty cache for the current font goes straight to the network. A non-empty cache is shown
	 * at once, reusing the adapter if one exists, and the network is then queried in the
	 * background only when the interval has passed and a connection is up.
	 */
	protected void readFromDB() {
		mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(this, font, "old");
		if (mMoreRecDataItems.size() == 0) {//若数据库中没有缓存数据,则默认加上加载的repeator
			initData();
		} else {
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if(mRecAdapter==null){
				
				mRecAdapter = new RecAdapter(this, mMoreRecDataItems, mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			}else{
				
				mRecAdapter.setData(mMoreRecDataItems);
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.notifyDataSetChanged();
			}
			
            //判断距上次网络请求是否已超过刷新间隔
            if((mCurrentTime-mLastTime)>1000L && NetworkUtil.getInstance().isNetworkConnected(this)){
	            //超过间隔，同时有网，则联网刷新
                mSharePrefUtil.setMoreRecTime(mLastTime);
                // Setting the flag before initData makes the request a background refresh, and
                // tells loadRecDatas to stop the refresh indicator when data arrives.
                isRefreshing = true;//异步刷新
                initData();
            }
		}
	}
	
	@Override
	public void showTimeOutUI() {
		super.showTimeOutUI();
		Log.e("rec", "showTimeOutUI");
		// The timeout is posted to the handler so the UI work runs on the thread that created the
		// handler.
		Message msg = Message.obtain();
		msg.obj = "timeOut";
		handler.sendMessage(msg);
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// On a timeout, the refresh indicator stops and the flag clears. A toast appears only
			// when cached rows exist to fall back on.
			if(msg.obj.equals("timeOut")){
				onLoad();
				isRefreshing = false;
				mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(MoreRecActivity.this, font, "old");
				if (mMoreRecDataItems != null && mMoreRecDataItems.size() != 0) {// 若数据不为空则toast提示已加载当前历史数据
					ToastUtils.showToast(MoreRecActivity.this,getResources().getString(R.string.internet_outtime));
				}
			}
		};
	};

	private void initData() {
		// The arguments are passed straight to the service, which fetches the data for this list
		// using the current font and refresh flag.
		WikiHttpService httpService = new WikiHttpService();
		httpService.getData4Ui(null, 2, 0, this, font, mIsComplexFont, isRefreshing);
	}
	
	/**
	 * Re-reads the skin flag, repaints the bars and reloads the list.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
			setNightMode();
			loadData();
		}
	};
	
	@Override
	public void onStart() {
		// The receivers are registered here and unregistered only in onDestroy, so both broadcasts
		// are handled only while the activity is between those calls.
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		registerReceiver(mNightModeReceiver, nightModeFilter);
		
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garvirel.android.wiki.language");
		registerReceiver(mLanguageReceiver, mFilter);
		
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(mNightModeReceiver);
		unregisterReceiver(mLanguageReceiver);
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
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}
	
	private void loadData() {
		// Dropping the adapter makes readFromDB and loadRecDatas build a new one instead of
		// updating the old one. The language flag and font key are then re-read, as onCreate does.
		mRecAdapter=null;
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		mIsComplexFont= WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		mCurrentTime = System.currentTimeMillis();
		mLastTime = mSharePrefUtil.getMoreRecTime(0);
		if((mCurrentTime - mLastTime) > 1000L){
			mSharePrefUtil.setMoreRecTime(mCurrentTime);
		}
		if(mIsComplexFont){
			font = "complex";//繁体加载
		}else{
			font = "simple";//简体加载
		}
		readFromDB();//先读缓存
	}
	
	private void initUI() {
		mRecLayout = (RelativeLayout) findViewById(R.id.rec_layout);
		mRecTopLayout = (RelativeLayout) findViewById(R.id.rec_top);
		mRecTopTitlie = (TextView) findViewById(R.id.rec_title);
		mLoadingView = (RelativeLayout) findViewById(R.id.rec_rela);
		mNoNet = (RelativeLayout) findViewById(R.id.nonet);
		mNoInternetTv = (TextView) findViewById(R.id.sf);
		mNoInternetImg = (ImageView) findViewById(R.id.rec_imageView1);
		mListView = (LJListView) findViewById(R.id.fragment_rec_listView1);
		mBtnBack = (ImageButton) findViewById(R.id.rec_btn);
		
		mRecTopTitlie.setText(R.string.main_lishi);
		mBtnBack.setOnClickListener(this);

		mListView.setOnItemClickListener(this);
		// Pull-to-refresh and load-more are both turned off, so the list changes only through the
		// cache and network paths.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		String time = SharePrefUtil.getInstance(this).getMoreRecRefreshTime();
		mListView.setRefreshTime(time);
		mListView.setDividerHeight(0);
		// Returning true consumes every touch on the loading overlay, so the list beneath cannot
		// be tapped while it is shown.
		mLoadingView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//不处理加载中的点击事件
				return true;
			}
		});
	}

	/**
	 * Formats the current time as month-day hour:minute, for example "03-14 09:05". It also stores
	 * that text so initUI can show it the next time the screen opens.
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		String time = format.format(new Date());
		SharePrefUtil.getInstance(this).setMoreRecRefreshTime(time);
		return time;
	}

	@Override
	public void onRefresh() {
		// A second refresh while one is running only stops the indicator. Otherwise the flag is
		// set first and doRefresh is posted, so the work runs after the current message.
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

	private void doRefresh() {
		if (NetworkUtil.getInstance().isNetworkConnected(this)) {
			initData();
		} else {
			// Offline, the refresh is answered from the cache, and the indicator and flag are
			// reset here because no network callback will come.
			readFromDB();
			onLoad();
			if (isRefreshing) {
				isRefreshing = false;
			}
		}
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.setRefreshTime(getTime());
	}

	@Override
	public void onLoadMore() {
	}

	// Called when an item is clicked
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final Intent intent = new Intent();
		if(mMoreRecDataItems!=null && mMoreRecDataItems.size()!=0){
			CustomEventUtil.setCustomEvent(MoreRecActivity.this, "ArticleView", "from",
					"最多推荐");
			// The item is taken at position - 1, so list position 1 opens the first element. Its
			// id is passed to the detail screen under "postDetail".
			intent.putExtra("postDetail", mMoreRecDataItems.get(position - 1).getId());
			intent.setClass(this, PostDetailActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
		}
	}

	public void setNoWebUIVisible() {
		// Runs after 100 ms. It first ends any refresh and hides both overlays. The retry view is
		// shown only if no adapter was ever built. When offline, the retry text and the day or
		// night image are set as well.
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
					if (!NetworkUtil.getInstance().isNetworkConnected(MoreRecActivity.this)) {
						mNoInternetTv.setText("加载失败，点击重新加载 ");
						if(bSkinMode){
							
							mNoInternetImg.setImageResource(R.drawable.internet);
						}else{
							
							mNoInternetImg.setImageResource(R.drawable.internet_ng);
						}
						mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(MoreRecActivity.this, font, "old");
						if (mMoreRecDataItems != null && mMoreRecDataItems.size() != 0) {// 若数据不为空则toast提示已加载当前历史数据
							ToastUtils.showToast(MoreRecActivity.this,getResources().getString(R.string.no_internet));
						}
					}
				}
			}
		}, 100);
	}

	@Override
	public void loadRecDatas(ArrayList<DataItem> dataItems, int page) {
		super.loadRecDatas(dataItems, page);
		
		onLoad();
		// An empty network result falls back to the cache. A null result is kept as it is and
		// reaches the size check below.
		if (dataItems != null && dataItems.size() == 0) {//若网络获取数据为空
			mMoreRecDataItems = DBManager.getInstance().queryFromMoreRecCache(this, font, "old");
		} else {
			mMoreRecDataItems = dataItems;
		}
		if (mMoreRecDataItems.equals("") || mMoreRecDataItems.size() == 0) {
			// With nothing to show, the retry path takes over. Otherwise the overlays are hidden
			// and the adapter is created or given the new rows.
			setNoWebUIVisible();
		} else {
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if (mRecAdapter == null) {

				mRecAdapter = new RecAdapter(this, mMoreRecDataItems, mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			} else {
				
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.setData(mMoreRecDataItems);
				mRecAdapter.notifyDataSetChanged();
			}
			// A finished background refresh clears the flag here, so a later onRefresh starts a
			// new request instead of only stopping the indicator.
			if (isRefreshing) {
				isRefreshing = false;
				onLoad();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button is the only view handled, and it closes the screen.
		case R.id.rec_btn:
			finish();
			break;
		}
	}

}
