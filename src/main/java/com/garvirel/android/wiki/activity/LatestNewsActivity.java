/*
 * Shows a paged list of the latest news with pull-to-refresh and load-more. Each fetch takes two
 * requests: getData asks for a page of article ids, handle passes that id string to a details
 * request, and infoHandle gives the NewsInfo list to setData. setData resets allLists on a refresh
 * or appends to it on a load-more. The isRefreshing and isLoading flags stop new requests while
 * one is pending, and loadEnable turns load-more off after a short page. Receivers registered in
 * onStart re-apply the day/night colours and the translated texts.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.NewsAdapter;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.detail.NewsDetailActivity;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFArticleService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LatestNewsActivity extends SwipeBackActivity implements LJListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * True means day colours and false means night; it defaults to true and is re-read when the
	 * night-mode broadcast arrives.
	 */
	private boolean bSkinMode;
	/**
	 * Set in onDestroy so that responses arriving after the screen is gone are dropped.
	 */
	private boolean isFinish;
	private ImageButton mBtnBack;
	private TextView mTitle,tvNoNet,tvTiShi;
	private RelativeLayout mLayout;
	private RelativeLayout mNoNet;
	private ImageView imgNoNet;
	private RelativeLayout mNewsLayout;
	private RelativeLayout mTitleLayout;
	private LJListView mListView;
	private NewsAdapter mAdapter ;

	/**
	 * 是否正在加载
	 */
	private boolean isLoading;
	/**
	 * 是否正在刷新
	 */
	private boolean isRefreshing;
	/**
	 * 是否加载更多
	 */
	private boolean loadEnable;
	
	/**
	 * Holds every item fetched since the last refresh, in order; its size is the start offset for
	 * the next load-more, and the adapter is given this same list.
	 */
	private ArrayList<NewsInfo> allLists = new ArrayList<NewsInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
		
		setContentView(R.layout.activity_news);
		
		initUI();
		setNightMode();
		
		// Treats the first load as a refresh, so setData clears the list, and onRefresh is blocked
		// until the response arrives.
		isRefreshing = true;
		isFinish = false;
		// The loading overlay stays up until a success or failure callback hides it.
		mLayout.setVisibility(View.VISIBLE);
		/**
		 * 刚进入页面，首先获取0~10条数据
		 */
		getData(0,10);
	}

	private void initUI() {
		mNewsLayout = (RelativeLayout) findViewById(R.id.latest_news_layout);
		mTitleLayout = (RelativeLayout) findViewById(R.id.titlebar_layout);
		mTitle = (TextView) findViewById(R.id.title_title);
		mBtnBack = (ImageButton) findViewById(R.id.title_btn);
		Button mDele = (Button) findViewById(R.id.title_dele);
		mDele.setVisibility(View.GONE);
		mTitle.setText(R.string.main_news);
		
		tvNoNet = (TextView) findViewById(R.id.sf);
		tvTiShi = (TextView) findViewById(R.id.tv_tishi);
		
		imgNoNet = (ImageView) findViewById(R.id.rec_imageView1);
		
		mLayout = (RelativeLayout) findViewById(R.id.rela1);
		mNoNet = (RelativeLayout) findViewById(R.id.nonet);
		mListView = (LJListView) layout.findViewById(R.id.news_listView);
		/**
		 * 加载提示层拦截所有触摸事件
		 */
		mLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes every touch so the list underneath cannot be used while the overlay
				// shows.
				return true;
			}
		});
		/**
		 * 设置是否有刷新功能
		 */
		mListView.setPullRefreshEnable(true);
		/**
		 * 设置上拉加载
		 */
		mListView.setPullLoadEnable(true, "");
		/**
		 * 刷新时是否有动画显示
		 */
		mListView.setIsAnimation(true);
		/**
		 * 对listview进行监听
		 */
		mListView.setXListViewListener(this);
		
		mListView.setOnScrollListener(mScrollListener);
		/**
		 * 设置分割线
		 */
		mListView.setDividerHeight(0);
		
		mListView.setOnItemClickListener(this);
		
		mNoNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 当一开始没网时，做处理
				 */
				if (NetworkUtil.getInstance().isNetworkConnected(LatestNewsActivity.this)) {
					mNoNet.setVisibility(View.GONE);
					isRefreshing = true;
					getData(0,10);
				}
			}
		});
		
	}
	
	/**
	 * 滑动listview
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 数据尚未加载时没有适配器
			if (mAdapter == null) {
				return;
			}
			switch (scrollState) {
			// 当屏幕停止滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				mAdapter.setFlagBusy(false);
				// 判断滚动到底部
				if (view.getLastVisiblePosition() >= mAdapter.getCount() - 1) {
					mListView.startLoadMore();
				}
				break;
			// 手指触摸滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				mAdapter.setFlagBusy(false);
				break;
			// 根据惯性继续滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

				// The adapter's busy flag is true only during a fling and is cleared on touch
				// scroll or idle.
				mAdapter.setFlagBusy(true);
				break;

			default:
				break;
			}//end of switch (scrollState) {
			// Redraws after each state change so the rows see the new busy flag.
			mAdapter.notifyDataSetChanged();
		}//end of public void onScrollStateChanged(AbsListView view, int scrollState) {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};//end of AbsListView.OnScrollListener mScrollListener = new OnScrollListener() {

	@Override
	public void onLoadMore() {
		/**
		 * 上拉加载
		 */
		if (loadEnable && !isRefreshing && !isLoading) {
			isLoading = true;
			getData(allLists.size(),10);
		}
	}

	@Override
	public void onRefresh() {
		/**
		 * 下拉刷新
		 */
		/**
		 * 表示正在刷新
		 */
		if (!isRefreshing) {
			isRefreshing = true;
			getData(0,10);
		}
	}
	/**
	 * 获得最新文章的数据
	 * @param start
	 * @param num
	 */
	private void getData(int start, int num){
		WFArticleService.Article_recNewsList(start, num, handle);	
	}

	private WFUICallBackHandle handle = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			// Clears both flags so a later pull can retry; the no-network view appears only if no
			// items are loaded.
			mLayout.setVisibility(View.GONE);
			isRefreshing = false;
			isLoading = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			setNoNet();
			WFErrorToast.failureToast(LatestNewsActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			if (isFinish) {
				return;
			} else {
				// The id string and this response's cache flag are passed on to the details
				// request.
				if (responseObject != null && responseObject instanceof String) {
					String articleIds = (String) responseObject;
					/**
					 * 获得相应的文章id后，返回更详细的信息，根据文章id访问api
					 */
					WFArticleService.Article_newsInfoList(articleIds,cache,infoHandle);
				}
			}
		}
	};
	private WFUICallBackHandle infoHandle = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			mLayout.setVisibility(View.GONE);
			isRefreshing = false;
			isLoading = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			setNoNet();
			WFErrorToast.failureToast(LatestNewsActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			
			// Hidden before the isFinish check.
			mLayout.setVisibility(View.GONE);
			
			if (isFinish) {
				return;
			} else {
				if (responseObject != null) {
					@SuppressWarnings("unchecked")
					ArrayList<NewsInfo> listDatas = (ArrayList<NewsInfo>) responseObject;
						setData(listDatas,cache);
					}
				}
				
			}
	};

	protected void setData(ArrayList<NewsInfo> listDatas, boolean cache) {
		
		// A refresh replaces the list: with 30 items loaded, a pull-down that returns 10 leaves
		// 10.
		if (isRefreshing) {
			allLists.clear();
			isRefreshing = false;
			mListView.setRefreshTime(WikiConfig.getDateFormatTime());
		}
		
		isLoading = false;
		allLists.addAll(listDatas);
		// Shows the size of this page, not the total.
		mListView.setCount(""+listDatas.size());
		mListView.stopLoadMore();
		mListView.stopRefresh();
		
		// A short page, such as 7 items, ends load-more until a later response returns at least
		// 10.
		if (listDatas.size()<10) {
			loadEnable = false;
		}else {
			loadEnable = true;
		}
		
		mListView.setPullLoadEnable(loadEnable, "");
		
		// Runs after allLists is updated so that the no-network view reflects the new count.
		setNoNet();
		
		// The adapter exists only after the first successful response, which is why the scroll
		// listener and setNightMode check it for null.
		if (mAdapter==null) {
			mAdapter = new NewsAdapter(allLists, LatestNewsActivity.this);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setDataList(allLists);
			mAdapter.notifyDataSetChanged();
		}
		
	}
	
	private void setNoNet(){
		if (allLists.size()==0) {
			mNoNet.setVisibility(View.VISIBLE);
		}else {
			mNoNet.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shifted by one: row 0 of the list view has no entry in allLists.
		NewsInfo newsInfo = allLists.get(position-1);
		Intent intent = new Intent();
		intent.setClass(this, NewsDetailActivity.class);
		intent.putExtra("newsInfo", newsInfo);
		startActivity(intent);
		
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast carries no data; the mode is read again from the stored setting.
			bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
			setNightMode();
		}
	};
	private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-applies the three texts so a language change shows without a restart.
            mTitle.setText(R.string.main_news);
            tvNoNet.setText(R.string.rec_nonet);
            tvTiShi.setText(R.string.home_tv_tishi);
        }
    };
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
	public void onStart() {
		IntentFilter nightModeFilter = new IntentFilter("com.garvirel.android.wiki.night.mode.switch");
		registerReceiver(mNightModeReceiver, nightModeFilter);

		IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.garvirel.android.wiki.language");
        registerReceiver(mLanguageReceiver, mFilter);
        
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Set first, so any response delivered after this point returns early.
		isFinish = true;
		handle = null;
		infoHandle = null;
		unregisterReceiver(mNightModeReceiver);
		unregisterReceiver(mLanguageReceiver);
		super.onDestroy();
	}

	/**
	 * True applies the day resources and false the night ones; once the adapter exists, it is also
	 * told the mode and redraws.
	 */
	protected void setNightMode() {
        if (bSkinMode) {
            mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home);
            mNewsLayout.setBackgroundResource(R.color.favor_background);
            mTitleLayout.setBackgroundResource(R.color.bg_top);

        } else {
            mBtnBack.setBackgroundResource(R.drawable.btn_bar_back_home_night);
            mNewsLayout.setBackgroundResource(R.color.post_menu_bg_night);
            mTitleLayout.setBackgroundResource(R.color.bg_top_night);
        }
        
        if (mAdapter!=null) {
			mAdapter.setSkinType(bSkinMode);
			mAdapter.notifyDataSetChanged();
		}
    }
}
