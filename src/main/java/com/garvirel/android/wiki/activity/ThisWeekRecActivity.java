/*
 * Shows this week's recommended articles for the current script ("complex" or "simple"). It reads
 * a cached list from DBManager first, and asks WikiHttpService for data when that list is empty.
 * When the cache has items, it starts a background refresh if more than a second has passed since
 * the stored refresh time and the device is online. Network results come back through loadRecDatas
 * and timeouts through showTimeOutUI, and both share the isRefreshing flag, the list field and the
 * adapter. The night-mode and language broadcasts repaint the screen and rebuild the adapter
 * through loadData.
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
public class ThisWeekRecActivity extends WikiCallbackActivity implements
		LJListView.IXListViewListener, AdapterView.OnItemClickListener,
		View.OnClickListener {

	private ImageButton mBtnBack;

	private TextView mRecTopTitlie;

	private LJListView mListView;

	private RecAdapter mRecAdapter;

	private RelativeLayout mLoadingView;

	/**
	 * Rows currently bound to the adapter; item clicks index into this list, so it must stay in
	 * step with what the list view shows.
	 */
	private ArrayList<DataItem> mThisRecDataItems = new ArrayList<DataItem>();

	private RelativeLayout mNoNet;

	private TextView mNoInternetTv;

	/**
	 * True while a pull or background refresh is running; onLoad and the result callbacks clear it
	 * and stop the list's refresh header.
	 */
	private boolean isRefreshing;

	/**
	 * True selects the day colours and false the night colours; it defaults to true when the skin
	 * setting is absent.
	 */
	private boolean bSkinMode;

	private ImageView mNoInternetImg;

	private boolean mIsComplexFont;

	private long mCurrentTime, mLastTime;

	private SharePrefUtil mSharePrefUtil;

	/**
	 * Cache key and request parameter, derived from mIsComplexFont, so cached data for one script
	 * is never shown for the other.
	 */
	private String font;

	private RelativeLayout mRecTopLayout;

	private RelativeLayout mRecLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_this_week_rec);
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin,
				true);
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		mIsComplexFont = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);
		// A stored time of 0 (the default on first run) gives a difference far above 1000 ms, so
		// the current time is saved. mLastTime keeps the earlier value so readFromDB can decide
		// whether to refresh.
		mCurrentTime = System.currentTimeMillis();
		mLastTime = mSharePrefUtil.getThisWeekRecTime(0);
		if (mCurrentTime - mLastTime > 1000) {
			mSharePrefUtil.setThisWeekRecTime(mCurrentTime);
		}
		if (mIsComplexFont) {
			font = "complex";
		} else {
			font = "simple";
		}
		initUI();
		readFromDB();
		setNightMode();
		// Tapping the error panel retries from the network when online and otherwise falls back to
		// the local cache.
		mNoNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNoNet.setVisibility(View.GONE);
				// 判断网络情况
				if (NetworkUtil.getInstance().isNetworkConnected(
						ThisWeekRecActivity.this)) {
					initData();
				} else {
					// 从数据库读取数据
					readFromDB();
				}
			}
		});
	}

	private void setNightMode() {
		if (bSkinMode) {
			mRecLayout.setBackgroundResource(R.color.favor_background);
			mRecTopLayout.setBackgroundResource(R.color.bg_top);
			mRecTopTitlie.setTextColor(getResources().getColor(R.color.white));
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
		} else {
			mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
			mRecLayout.setBackgroundResource(R.color.post_menu_bg_night);
			mRecTopLayout.setBackgroundResource(R.color.bg_top_night);
			mRecTopTitlie.setTextColor(getResources().getColor(
					R.color.title_night));
		}
	}

	/**
	 * 从数据库读取数据
	 */
	protected void readFromDB() {
		// Cached rows are read for the current font with the "old" tag; the same query is used in
		// every fallback path below.
		mThisRecDataItems = DBManager.getInstance().queryFromThisWeekRecCache(
				this, font, "old");
		// Nothing cached yet, so the network request fills the list later through loadRecDatas or
		// showTimeOutUI.
		if (mThisRecDataItems.size() == 0) {
			initData();
		} else {
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			// The adapter is created once and then reused with setData; loadData sets it to null
			// so a new one is built.
			if (mRecAdapter == null) {
				mRecAdapter = new RecAdapter(this, mThisRecDataItems,
						mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			} else {
				mRecAdapter.setData(mThisRecDataItems);
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.notifyDataSetChanged();
			}
			// Cached rows are already visible, so this refresh runs quietly with isRefreshing set;
			// it first writes the earlier timestamp back to preferences.
			if (mCurrentTime - mLastTime > 1000
					&& NetworkUtil.getInstance().isNetworkConnected(this)) {
				mSharePrefUtil.setThisWeekRecTime(mLastTime);
				isRefreshing = true;
				initData();
			}
		}
	}

	private void initData() {
		WikiHttpService httpService = new WikiHttpService();
		// Passes this activity as the callback target, so results arrive in loadRecDatas and
		// timeouts arrive in showTimeOutUI.
		httpService.getData4Ui(null, 3, 0, this, font, mIsComplexFont,
				isRefreshing);
	}

	@Override
	public void showTimeOutUI() {
		super.showTimeOutUI();
		Log.e("rec", "showTimeOutUI");
		// Sends the timeout to the handler rather than touching views directly; the handler was
		// created with the activity, so it runs on the activity's thread.
		Message msg = Message.obtain();
		msg.obj = "timeOut";
		handler.sendMessage(msg);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On timeout the refresh header is stopped and the flag cleared, and the toast appears
			// only when cached rows exist to fall back on.
			if (msg.obj.equals("timeOut")) {
				onLoad();
				isRefreshing = false;
				mThisRecDataItems = DBManager.getInstance()
						.queryFromThisWeekRecCache(ThisWeekRecActivity.this,
								font, "old");
				if (mThisRecDataItems != null && mThisRecDataItems.size() != 0) {
					ToastUtils
							.showToast(
									ThisWeekRecActivity.this,
									getResources().getString(
											R.string.internet_outtime));
				}
			}
		};
	};

	/**
	 * Re-reads the skin setting, repaints the fixed views and reloads, so a new adapter is built
	 * for the list rows.
	 */
	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bSkinMode = WFConfigHelper.getBoolean(
					WFKeyValueManager.kWFConfig_Skin, true);
			setNightMode();
			loadData();
		}
	};

	@Override
	public void onStart() {
		IntentFilter nightModeFilter = new IntentFilter(
				"com.garvirel.android.wiki.night.mode.switch");
		registerReceiver(mNightModeReceiver, nightModeFilter);
		// 注册切换语言的广播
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
		MobclickAgent.onPageStart("MainScreen");
	}

	/**
	 * 广播接收
	 */
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mRecTopTitlie.setText(R.string.main_jingcai);
			loadData();
		}
	};

	private void loadData() {
		// Clearing the adapter makes readFromDB build a new one, and the language is re-read so
		// the font key can change.
		mRecAdapter = null;
		mSharePrefUtil = SharePrefUtil.getInstance(this);
		mIsComplexFont = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_Language, false);
		mCurrentTime = System.currentTimeMillis();
		mLastTime = mSharePrefUtil.getThisWeekRecTime(0);
		if (mCurrentTime - mLastTime > 1000) {
			mSharePrefUtil.setThisWeekRecTime(mCurrentTime);
		}
		if (mIsComplexFont) {
			font = "complex";
		} else {
			font = "simple";
		}
		readFromDB();
	}

	private void initUI() {
		mRecLayout = (RelativeLayout) findViewById(R.id.rec_layout);
		mRecTopLayout = (RelativeLayout) findViewById(R.id.rec_top);
		mRecTopTitlie = (TextView) findViewById(R.id.rec_title);
		mLoadingView = (RelativeLayout) findViewById(R.id.rec_rela);
		mNoNet = (RelativeLayout) findViewById(R.id.nonet);
		mNoInternetTv = (TextView) findViewById(R.id.sf);
		mNoInternetImg = (ImageView) findViewById(R.id.rec_imageView1);
		mBtnBack = (ImageButton) findViewById(R.id.rec_btn);
		mListView = (LJListView) findViewById(R.id.fragment_rec_listView1);
		mRecTopTitlie.setText(R.string.main_jingcai);
		mBtnBack.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false, "");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		String time = SharePrefUtil.getInstance(this)
				.getThisWeekRecRefreshTime();
		mListView.setRefreshTime(time);
		mListView.setDividerHeight(0);
		// Consumes every touch on the loading overlay so taps do not reach the list underneath
		// while data loads.
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * Formats the current time as month-day hour:minute and saves it, so initUI can show the last
	 * refresh time on the next launch.
	 */
	private String getTime() {
		String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
		SharePrefUtil.getInstance(this).setThisWeekRecRefreshTime(time);
		return time;
	}

	@Override
	public void onRefresh() {
		// A second refresh while one is running only stops the header. Otherwise doRefresh is
		// posted to run after the current message finishes.
		if (isRefreshing) {
			this.onLoad();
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

	@Override
	public void onLoadMore() {
	}

	/**
	 * 刷新的方法
	 */
	private void doRefresh() {
		// 判断网络情况
		if (NetworkUtil.getInstance().isNetworkConnected(this)) {
			initData();
		} else {
			// Offline refresh shows the cached rows, though readFromDB still starts a network
			// request when the cache is empty.
			readFromDB();
			this.onLoad();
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (mThisRecDataItems != null && mThisRecDataItems.size() != 0) {
				CustomEventUtil.setCustomEvent(ThisWeekRecActivity.this,
						"ArticleView", "from", "本周推荐");
				// List positions are one ahead of the data list, so position 1 opens item 0.
				intent.putExtra("postDetail", mThisRecDataItems.get(
						position - 1).getId());
				intent.setClass(ThisWeekRecActivity.this,
						PostDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_remain);
		}
	}

	public void setNoWebUIVisible() {
		// After a 100 ms delay this ends any refresh and hides both overlays. The error panel is
		// shown only if no adapter exists yet, meaning nothing is on screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isRefreshing) {
					isRefreshing = false;
					ThisWeekRecActivity.this.onLoad();
				}
				mLoadingView.setVisibility(View.GONE);
				mNoNet.setVisibility(View.GONE);
				// 判断网络情况
				if (mRecAdapter == null) {
					mNoNet.setVisibility(View.VISIBLE);
					// Offline case: the message and an image matching the skin are set, and the
					// toast appears only when cached rows exist.
					if (!NetworkUtil.getInstance().isNetworkConnected(
							ThisWeekRecActivity.this)) {
						mNoInternetTv.setText("加载失败，点击重新加载 ");
						if (bSkinMode) {
							mNoInternetImg
									.setImageResource(R.drawable.internet);
						} else {
							mNoInternetImg
									.setImageResource(R.drawable.internet_ng);
						}
						mThisRecDataItems = DBManager.getInstance()
								.queryFromThisWeekRecCache(
										ThisWeekRecActivity.this, font, "old");
						if (mThisRecDataItems != null
								&& mThisRecDataItems.size() != 0) {
							ToastUtils.showToast(ThisWeekRecActivity.this,
									getResources().getString(
											R.string.no_internet));
						}
					}
				}
			}
		}, 100);
	}

	@Override
	public void loadRecDatas(ArrayList<DataItem> DataItems, int postType) {
		super.loadRecDatas(DataItems, postType);
		onLoad();
		// A non-null empty result falls back to the cache; otherwise the delivered list is used as
		// is.
		if (DataItems != null && DataItems.size() == 0) {
			mThisRecDataItems = DBManager.getInstance()
					.queryFromThisWeekRecCache(ThisWeekRecActivity.this, font,
							"old");
		} else {
			mThisRecDataItems = DataItems;
		}
		// Non-empty data is shown and any refresh is ended; otherwise the error panel logic in
		// setNoWebUIVisible runs.
		if (!mThisRecDataItems.equals("") && mThisRecDataItems.size() != 0) {
			mLoadingView.setVisibility(View.GONE);
			mNoNet.setVisibility(View.GONE);
			if (mRecAdapter == null) {
				mRecAdapter = new RecAdapter(this, mThisRecDataItems,
						mLoadingView);
				mRecAdapter.setIsLookPage(false);
				mListView.setAdapter(mRecAdapter);
			} else {
				mRecAdapter.setIsLookPage(false);
				mRecAdapter.setData(mThisRecDataItems);
				mRecAdapter.notifyDataSetChanged();
			}
			if (isRefreshing) {
				isRefreshing = false;
				this.onLoad();
			}
		} else {
			setNoWebUIVisible();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rec_btn:
			ThisWeekRecActivity.this.finish();
			break;
		default:
			break;
		}
	}
}
