/*
 * Shows last week's game ranking: the player's own name, rank and score in a list header, and the
 * ranked players below, fetched ten at a time. getData opens a progress dialog and asks
 * WFGameService for a page. The shared handle closes the dialog and passes a successful result to
 * setData, which replaces or extends allLists depending on isRefreshing. Pull-to-refresh and
 * load-more from LJListView drive getData through onRefresh and onLoadMore, with loadEnable
 * deciding whether another page is requested.
 */
package com.garvirel.android.wiki.game;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.GameRankingAdapter;
import com.garvirel.android.wiki.bean.XMGameRankingBean;
import com.garvirel.android.wiki.bean.XMGameRankingListBean;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GameRankingActivity extends SwipeBackActivity implements
		View.OnClickListener, LJListView.IXListViewListener {
	private LJListView mListView;
	private RelativeLayout mNoData;
	private View mHeadView;
	private TextView mTvName, mTvRand, mTvScore;// 头部个人信息
	private GameRankingAdapter mAdapter;
	/**
	 * True from a page-0 request until its non-cached response or a failure arrives; while it is
	 * true, each response replaces the list instead of appending to it.
	 */
	private boolean isRefreshing;// 是否正在刷新
	/**
	 * Becomes false once a page returns fewer than 10 rows, which stops onLoadMore from asking for
	 * more.
	 */
	protected boolean loadEnable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_game_ranking);

		initUI();

		// Marked as refreshing first so that the first response clears and replaces the list.
		isRefreshing = true;
		getData(0, 10);
	}

	// 获取上周排行榜数据
	private void getData(int start, int num) {
		DialogUtils.showNoTitleDialog(this, "", false, true);
		// The start value is an offset into the ranking: 0 for a refresh, allLists.size() for the
		// next page.
		WFGameService.Action_gameRanking("last_week", start, num, handle);
	}

	// 初始化界面
	private void initUI() {
		TextView mTvLeft = (TextView) findViewById(R.id.tv_left);
		TextView mTvRight = (TextView) findViewById(R.id.tv_right);
		TextView mTvtTitle = (TextView) findViewById(R.id.title_title);
		mTvtTitle.setText(R.string.game_lastweek_ranking_title);

		// 空数据页
		mNoData = (RelativeLayout) findViewById(R.id.nodata_layout);

		// 头布局
		mHeadView = getLayoutInflater().inflate(R.layout.game_ranking_list_head,
				null);
		mTvName = (TextView) mHeadView.findViewById(R.id.tv_name);
		mTvRand = (TextView) mHeadView.findViewById(R.id.tv_ranking);
		mTvScore = (TextView) mHeadView.findViewById(R.id.tv_score);

		mListView = (LJListView) findViewById(R.id.ranking_listview);
		mListView.addHeaderView(mHeadView);
		mListView.setDividerHeight(0);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true,"");
		mListView.setXListViewListener(this);

		boolean mIsTablet = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_IsTablet, false);
		// On tablets the side text views in the layout are shown.
		if (mIsTablet) {
			mTvLeft.setVisibility(View.VISIBLE);
			mTvRight.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private WFUICallBackHandle handle = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			// Clears the refresh flag so a later pull can start a new request, and stops both list
			// animations left running by the failed call.
			isRefreshing = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(GameRankingActivity.this, t);
		}

		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			DialogUtils.hideDialog();
			if (responseObject != null
					&& responseObject instanceof XMGameRankingListBean) {
				XMGameRankingListBean listBean = (XMGameRankingListBean) responseObject;
				setData(listBean, cache);
			}
		}
	};

	private ArrayList<XMGameRankingBean> allLists = new ArrayList<XMGameRankingBean>();

	// 设置排行榜数据,分页
	protected void setData(XMGameRankingListBean listBean, boolean cache) {

		// A cached response may arrive before the network one. The flag stays set until the
		// non-cached result, so that second response clears the list again: a cached page of 10
		// followed by a fresh page of 10 leaves 10 rows, not 20.
		if (isRefreshing) {
			allLists.clear();
			if (!cache) {
				// 非缓存数据到达后才结束刷新状态
				isRefreshing = false;
				// 设置刷新获取数据成功的时间
				mListView.setRefreshTime(WikiConfig.getDateFormatTime());
			}
		}
		XMGameRankingBean person = listBean.getPerson();
		setPerson(person);
		ArrayList<XMGameRankingBean> lists = listBean.getRankingList();
		allLists.addAll(lists);
		mListView.setCount("" + lists.size());
		// 结束底部加载与下拉刷新
		mListView.stopLoadMore();
		mListView.stopRefresh();
		// Fewer than 10 rows marks the last page; for example, 7 rows returned sets loadEnable
		// false and turns load-more off.
		if (lists.size() < 10) {
			// 没有数据了
			loadEnable = false;
		} else {
			loadEnable = true;
		}
		mListView.setPullLoadEnable(loadEnable,"");

		if (allLists.size() == 0) {
			mNoData.setVisibility(View.VISIBLE);
		} else {
			mNoData.setVisibility(View.GONE);
		}
		// The adapter is built once over allLists itself. Later calls pass the same list back and
		// notify, and keep the old header player when person is null.
		if (mAdapter == null) {
			mAdapter = new GameRankingAdapter(GameRankingActivity.this,
					allLists, person);
			mListView.setAdapter(mAdapter);
		} else {
			if (person != null) {
				mAdapter.setPerson(person);
			}
			mAdapter.setDataList(allLists);
			mAdapter.notifyDataSetChanged();
		}

	}

	// 设置个人数据
	private void setPerson(XMGameRankingBean person) {
		if (person != null) {
			mTvName.setText("" + person.getUsername());
			mTvRand.setText("" + person.getRand());
			mTvScore.setText("" + person.getScore());
		}
	}

	@Override
	public void onRefresh() {
		// A refresh already in flight is left to finish; only the pull animation is stopped.
		if (isRefreshing) {
			mListView.stopRefresh();
		} else {
			// 刷新第一页
			isRefreshing = true;
			getData(0, 10);
		}
	}

	@Override
	public void onLoadMore() {
		if (!loadEnable) {
			return;
		}
		// Load-more waits while a refresh is running. The next page starts after the rows already
		// held, for example at offset 20 after two full pages.
		if (!isRefreshing) {
			// 加载更多数据
			getData(allLists.size(), 10);
		}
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
}
