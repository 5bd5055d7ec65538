/*
 * Shows a paged list of the subjects the current user created, filtered by a review status chosen
 * from the "tag" argument, and opens a detail screen when a row is tapped. onCreateView finds the
 * views and wires the list listeners, then maps the tag to a status string and requests the first
 * page of 10. Every response comes back through the shared callback handle into setData, which
 * either replaces or appends the rows, toggles the empty-state view and enables paging only after
 * a full page. The isRefreshing and isLoading flags are shared by onRefresh, onLoadMore and the
 * callback, and hold back new requests while one is pending.
 */
package com.garvirel.android.wiki.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.MySubjectAdapter;
import com.garvirel.android.wiki.bean.XMGameUserCreateSubjectBean;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.fragment.WFBaseFragment;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailData;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.WFErrorToast;

import java.util.ArrayList;

public class XMMySubjectFragment extends WFBaseFragment implements
		AdapterView.OnItemClickListener, LJListView.IXListViewListener {

	private View mLayout;

	private LJListView mListView;

	/**
	 * Filter selector read from the arguments; 0 to 3 pick a status, and any other value leaves
	 * type null.
	 */
	private int tag;

	/**
	 * True from the start of a first-page request until a non-cached response or a failure
	 * arrives; while it is true, a response replaces the rows instead of appending to them.
	 */
	private boolean isRefreshing;

	/**
	 * True while a next-page request is pending, so scrolling cannot start a second one.
	 */
	private boolean isLoading;

	/**
	 * Status string sent to the service: "" for all, "pass", "audit" or "nopass".
	 */
	private String type;

	private MySubjectAdapter mAdapter;

	/**
	 * Rows gathered across all pages and shared with the adapter; its size is the start offset of
	 * the next page.
	 */
	ArrayList<XMGameUserCreateSubjectBean> allLists = new ArrayList<XMGameUserCreateSubjectBean>();

	private RelativeLayout mNoData;

	private TextView mTvNoData;

	private ImageView mImgNoData;

	/**
	 * Rebuilt on every click so that it holds only the question ids, in the same order as
	 * allLists.
	 */
	private ArrayList<HPSubjectDetailData> mList = new ArrayList<HPSubjectDetailData>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mLayout = inflater.inflate(R.layout.fragment_game_my_subject, null);

		initUI();

		initData();

		return mLayout;
	}

	private void initUI() {
		mListView = (LJListView) mLayout.findViewById(R.id.my_subject_listview);
		mNoData = (RelativeLayout) mLayout.findViewById(R.id.nodata_layout);
		mTvNoData = (TextView) mLayout.findViewById(R.id.tv_nodata);
		mImgNoData = (ImageView) mLayout.findViewById(R.id.imageView1);
		mListView.setOnItemClickListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true, "");
		mListView.setDividerHeight(0);
		mListView.setXListViewListener(this);
		mListView.setOnScrollListener(mScrollListener);
	}

	private void initData() {

		// Requires the fragment to be created with an arguments Bundle holding "tag".
		tag = getArguments().getInt("tag");

		switch (tag) {
		case 0:
			type = "";
			mTvNoData.setText(R.string.game_subject_nodata_all);
			mImgNoData.setImageResource(R.drawable.subject_nodata_all);
			break;
		case 1:
			type = "pass";
			mTvNoData.setText(R.string.game_subject_nodata_online);
			mImgNoData.setImageResource(R.drawable.subject_nodata_other);
			break;
		case 2:
			type = "audit";
			mTvNoData.setText(R.string.game_subject_nodata_audit);
			mImgNoData.setImageResource(R.drawable.subject_nodata_other);
			break;
		case 3:
			type = "nopass";
			mTvNoData.setText(R.string.game_subject_nodata_nopass);
			mImgNoData.setImageResource(R.drawable.subject_nodata_other);
			break;
		}
		// Set before the first request so that its response clears the list rather than appending
		// to it.
		isRefreshing = true;
		getData(type, 0, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mList != null) {
			mList.clear();
		}
		for (int i = 0; i < allLists.size(); i++) {
			HPSubjectDetailData bean = new HPSubjectDetailData();
			bean.setQuestion_id(allLists.get(i).getQuestion_id());
			mList.add(bean);
		}
		CustomEventUtil.setCustomEvent(getActivity(),
				"Game_OpenSubjectDetailView", "From", "我的题目");
		HPSubjectDetailBean data = new HPSubjectDetailBean();
		// Shifts the clicked position down by one to index allLists, so tapping position 3 selects
		// allLists index 2.
		data.setSelected_position(position - 1);
		data.setList(mList);
		Intent intent = new Intent();
		intent.setClass(getActivity(), SubjectDetailActivity.class);
		intent.putExtra("subjectDetailList", data);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

	private void getData(String type, int start, int num) {
		// A dialog is shown for every request, and both callback methods hide it.
		DialogUtils.showNoTitleDialog(getActivity(), "", false, true);
		WFGameService.Action_gameUserCreateQuestion(type, start, num, handle);
	}

	private WFUICallBackHandle handle = new WFUICallBackHandle() {

		@Override
		public void onFailure(Throwable t) {
			// Both flags are cleared so that a later refresh or load-more is not blocked.
			isRefreshing = false;
			isLoading = false;
			mListView.stopRefresh();
			mListView.stopLoadMore();
			DialogUtils.hideDialog();
			WFErrorToast.failureToast(getActivity(), t);
		}

		@Override
		public void onSuccess(Object responseObject, boolean cache) {
			DialogUtils.hideDialog();
			// A null response only hides the dialog and leaves the flags and the list as they
			// were.
			if (responseObject != null) {
				ArrayList<XMGameUserCreateSubjectBean> lists = (ArrayList<XMGameUserCreateSubjectBean>) responseObject;

				setData(lists, cache);
			}
		}

	};

	protected void setData(ArrayList<XMGameUserCreateSubjectBean> lists,
			boolean cache) {
		if (isRefreshing) {
			allLists.clear();
			// A cached response is shown but keeps isRefreshing true, so the later network
			// response still replaces it rather than appending a duplicate page.
			if (!cache) {
				isRefreshing = false;
				mListView.setRefreshTime(WikiConfig.getDateFormatTime());
			}
		}

		isLoading = false;
		allLists.addAll(lists);
		mListView.setCount("" + lists.size());
		mListView.stopLoadMore();
		mListView.stopRefresh();
		// Compares with the page size of 10; for example, 7 returned rows mean no more pages, so
		// load-more is switched off.
		if (lists.size() < 10) {
			loadEnable = false;
		} else {
			loadEnable = true;
		}
		mListView.setPullLoadEnable(loadEnable, "");
		if (allLists.size() == 0) {
			mNoData.setVisibility(View.VISIBLE);
		} else {
			mNoData.setVisibility(View.GONE);
		}
		// The adapter is created once over allLists, and later responses reuse it.
		if (mAdapter == null) {
			mAdapter = new MySubjectAdapter(getActivity(), allLists);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setDataList(allLists);
			mAdapter.notifyDataSetChanged();
		}
	}

	protected boolean loadEnable = true;

	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mAdapter == null) {
				return;
			}
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// When scrolling stops with the last row visible, the list is asked to start
				// loading more.
				if (view.getLastVisiblePosition() >= mAdapter.getCount() - 1) {
					mListView.startLoadMore();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

				break;
			}
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	@Override
	public void onLoadMore() {
		// Requests the page after the rows already held; with 20 rows the call is getData(type,
		// 20, 10).
		if (loadEnable && !isRefreshing && !isLoading) {
			isLoading = true;
			getData(type, allLists.size(), 10);
		}
	}

	@Override
	public void onRefresh() {
		// A pull while a refresh is pending only stops the indicator and sends no second request.
		if (isRefreshing) {
			mListView.stopRefresh();
		} else {
			isRefreshing = true;
			getData(type, 0, 10);
		}
	}
}
