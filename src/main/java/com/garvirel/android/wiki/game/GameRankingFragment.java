/*
 * Fragment version of the ranking list; its ranking type comes from the "type" argument and is
 * sent to WFGameService unchanged. onCreateView reads the type, builds the header and list in
 * initUI, then requests the first ten rows. The shared handle passes results to setData, which
 * replaces the list while isRefreshing is set and appends otherwise. onRefresh and onLoadMore from
 * LJListView drive later pages, with isLoading keeping only one load-more request open. For the
 * "current_week" type the header also shows a link that opens GameRankingActivity.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.GameRankingAdapter;
import com.garvirel.android.wiki.bean.XMGameRankingBean;
import com.garvirel.android.wiki.bean.XMGameRankingListBean;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.fragment.WFBaseFragment;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.WFErrorToast;

import java.util.ArrayList;

public class GameRankingFragment extends WFBaseFragment implements
		LJListView.IXListViewListener, View.OnClickListener {
	private View layout;
	private LJListView mListView;
	private RelativeLayout mNoData;
	private View mHeadView;
	private TextView mTvName, mTvRand, mTvScore;// 头部个人信息
	private GameRankingAdapter mAdapter;
	/**
	 * isLoading is set when a load-more request is sent and cleared on any response or failure, so
	 * overlapping scroll events send only one request.
	 */
	private boolean isRefreshing, isLoading;// 是否正在刷新、加载
	protected boolean loadEnable = true;
	private String type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_game_ranking, null);
		// The "type" argument must be set by whoever creates the fragment; initUI calls
		// type.equals, so a missing value throws.
		type = getArguments().getString("type");
		initUI(inflater);
		// The first page is requested as a refresh so that its response replaces the list.
		isRefreshing = true;
		getData(0, 10);
		return layout;
	}

	// 获取排行榜数据
	private void getData(int start, int num) {
		DialogUtils.showNoTitleDialog(getActivity(), "", false, true);
		WFGameService.Action_gameRanking(type, start, num, handle);
	}

	// 初始化界面
	private void initUI(LayoutInflater inflater) {
		TextView mTvLeft = (TextView) layout.findViewById(R.id.tv_left);
		TextView mTvRight = (TextView) layout.findViewById(R.id.tv_right);

		// 空数据页
		mNoData = (RelativeLayout) layout.findViewById(R.id.nodata_layout);

		// 头布局
		mHeadView = inflater.inflate(R.layout.game_ranking_list_head, null);
		mTvName = (TextView) mHeadView.findViewById(R.id.tv_name);
		mTvRand = (TextView) mHeadView.findViewById(R.id.tv_ranking);
		mTvScore = (TextView) mHeadView.findViewById(R.id.tv_score);

		mListView = (LJListView) layout.findViewById(R.id.ranking_listview);
		// Only the current-week list gets the clickable last-week link in its header; the link is
		// wired to this fragment's onClick.
		if (type.equals("current_week")) {
			TextView mTvLastWeek = (TextView) mHeadView.findViewById(R.id.tv_last_week_rank);
			mTvLastWeek.setVisibility(View.VISIBLE);
			mTvLastWeek.setOnClickListener(this);
		}
		mListView.addHeaderView(mHeadView);
		mListView.setDividerHeight(0);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true,"");
		mListView.setXListViewListener(this);
		boolean mIsTablet = WFConfigHelper.getBoolean(
				WFKeyValueManager.kWFConfig_IsTablet, false);
		if (mIsTablet) {
			mTvLeft.setVisibility(View.VISIBLE);
			mTvRight.setVisibility(View.VISIBLE);
		}
	}

	private WFUICallBackHandle handle = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			isRefreshing = false;
			// Both flags are cleared on failure so the user can pull or scroll again to retry.
			isLoading = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(getActivity(), t);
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

		// A cached answer clears the list but leaves isRefreshing set, so the fresh answer that
		// follows clears it again instead of doubling the rows.
		if (isRefreshing) {
			allLists.clear();
			if (!cache) {
				// 非缓存数据到达后才结束刷新状态
				isRefreshing = false;
				// 设置刷新获取数据成功的时间
				mListView.setRefreshTime(WikiConfig.getDateFormatTime());
			}
		}
		// Cleared here for every successful response, cached ones included, so the next load-more
		// may be sent.
		isLoading = false;
		XMGameRankingBean person = listBean.getPerson();
		setPerson(person);
		ArrayList<XMGameRankingBean> lists = listBean.getRankingList();
		allLists.addAll(lists);
		mListView.setCount("" + lists.size());
		// 结束底部加载与下拉刷新
		mListView.stopLoadMore();
		mListView.stopRefresh();
		// A page of fewer than 10 rows ends paging. With exactly 10 rows load-more stays on, and
		// the next request may come back empty.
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
		// allLists is handed to the adapter on first use. Later responses update the same list,
		// and the header player is kept when the new person is null.
		if (mAdapter == null) {
			mAdapter = new GameRankingAdapter(getActivity(), allLists, person);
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
		// Load-more is dropped while a refresh runs or another page is on its way. Otherwise the
		// next offset is the current row count, for example 10 after the first page.
		if (!isRefreshing) {
			if (!isLoading) {
				// 加载更多数据
				isLoading = true;
				getData(allLists.size(), 10);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_week_rank:
			Intent intent = new Intent();
			// Opens GameRankingActivity; this branch is reached only from the current_week header
			// link.
			intent.setClass(getActivity(), GameRankingActivity.class);
			getActivity().startActivity(intent);
			break;

		default:
			break;
		}
	}
}
