/*
 * Lists the user's wrongly answered questions, fetched from the game service in pages by offset,
 * with pull to refresh, load more, tap to open and long press to delete. The isRefreshing and
 * isLoading flags mark which kind of request is running. A refresh clears mErrorList before the
 * new page is merged, while loading more asks for the offset equal to the count already held.
 * Tapping converts the whole list into detail entries for SubjectDetailActivity. Deleting removes
 * the entry on the server, then locally once the server confirms.
 */
package com.garvirel.android.wiki.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.commons.CustomListview.LJListView;
import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.adapter.HPMyErrorSubjectAdapter;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.config.WikiConfig;
import com.garvirel.android.wiki.game.bean.HPErrorSubjectBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailBean;
import com.garvirel.android.wiki.game.bean.HPSubjectDetailData;
import com.garvirel.android.wiki.service.WFGameService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的错题
 */
public class SubjectMyErrorActivity extends SwipeBackActivity implements View.OnClickListener, LJListView.IXListViewListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private HPMyErrorSubjectAdapter mListAdapter;
	private LJListView mListView;
	private RelativeLayout mNodataLayout;
	private ArrayList<HPErrorSubjectBean> mErrorList = new ArrayList<HPErrorSubjectBean>();
	/**
	 * Detail entries rebuilt from mErrorList on each tap and sent to the detail screen.
	 */
	private ArrayList<HPSubjectDetailData> mList = new ArrayList<HPSubjectDetailData>();
	/**
	 * Set while a page-0 request is pending. It tells onSuccess to replace rather than append, and
	 * it blocks overlapping loads.
	 */
	private boolean isRefreshing = false;
	/**
	 * Set while a next-page request is pending, and cleared once its list response arrives.
	 */
	private boolean isLoading = false;
	/**
	 * Index in mErrorList of the row picked for deletion, kept across the confirm dialog.
	 */
	private int mSelectedDeleErrorSubject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPortrait();
		setContentView(R.layout.activity_subject_my_error);
		initUI();
	}
	
	/**
	 * 初始化ui
	 */
	private void initUI(){
		TextView mTvTitle = (TextView)findViewById(R.id.title_title);
		mNodataLayout = (RelativeLayout)findViewById(R.id.nodata_layout);
		mTvTitle.setText(R.string.subject_my_error_title);
		mListView = (LJListView)findViewById(R.id.my_error_subject_listview);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true,"");
		mListView.setIsAnimation(true);
		mListView.setXListViewListener(this);
		mListView.setDividerHeight(0);
		// The first fetch is treated as a refresh, so the list starts empty and the refresh
		// indicator is stopped when it completes.
		isRefreshing = true;
		getMyErrorSubject(0);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		// Tapping the empty or error placeholder retries from the first page.
		mNodataLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isRefreshing = true;
				getMyErrorSubject(0);
			}
		});
	}
	
	/**
	 * 从后台获取用户之前已答过的题目列表
	 */
	public void getMyErrorSubject(int start) {
		// start is the number of entries to skip: 0 for the first page, or mErrorList.size() when
		// loading more.
		DialogUtils.showNoTitleDialog(this, null, false, true);
		WFGameService.Action_GetMyErrorSubject(start, new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				// Any failure hides the list and shows the placeholder, which the user can tap to
				// retry.
				mListView.setVisibility(View.GONE);
				mNodataLayout.setVisibility(View.VISIBLE);
				if (t != null && t instanceof GarviRelErrorBean) {
					GarviRelErrorBean bean = (GarviRelErrorBean) t;
					ToastUtils.showToast(SubjectMyErrorActivity.this, bean.getError());
				} else if(t != null && t instanceof WFUnloginException){
					ToastUtils.showToast(SubjectMyErrorActivity.this, "未登录，请重新登录");
				} else {
					ToastUtils.showToast(SubjectMyErrorActivity.this, "网络连接出错，请重试");
				}
			}

			@Override
			public void onSuccess(Object responseObject, boolean cache) {
				super.onSuccess(responseObject, cache);
				DialogUtils.hideDialog();
				if (responseObject != null) {
					if (responseObject instanceof ArrayList) {
						@SuppressWarnings("unchecked")
						ArrayList<HPErrorSubjectBean> list = (ArrayList<HPErrorSubjectBean>) responseObject;
						if (list != null) {
							mListView.setCount(list.size()+"");
							// A refresh replaces the list: clearing here before dataAdd keeps
							// page-0 results from merging with old entries.
							if (isRefreshing) {
								mErrorList.clear();
							}
							dataAdd(list,cache);
							// The adapter is created on the first result; after that it is only
							// handed the same list and notified.
							if(mListAdapter == null){
								mListAdapter = new HPMyErrorSubjectAdapter(SubjectMyErrorActivity.this, mErrorList);
								mListView.setAdapter(mListAdapter);
							}else{
								mListAdapter.setData(mErrorList);
								mListAdapter.notifyDataSetChanged();
							}
						} 
						if (!cache) {
							if (isRefreshing) {
								isRefreshing = false;
								mListView.stopRefresh();
								mListView.setRefreshTime(WikiConfig.getDateFormatTime());
							}
						}
						// Load-more ends on any list response, cached or not.
						if (isLoading) {
							isLoading = false;
							mListView.stopLoadMore();
						}
					}  
				}  
			}
		});
	}
	
	/*
	 * 添加错题列表数据
	 */
	private void dataAdd(ArrayList<HPErrorSubjectBean> list,boolean cache) {
		for (int i = 0; i < list.size(); i++) {
			HPErrorSubjectBean bean = list.get(i);
			// Entries already held are skipped, judged by contains, so a cached response followed
			// by the fresh one does not double the rows.
			if(!mErrorList.contains(bean)){
				mErrorList.add(bean);
			}
		}
		// Visibility switches only for fresh data; an empty cached page leaves the current view as
		// it is.
		if (!cache) {
			if (mErrorList.size() > 0) {
					mListView.setVisibility(View.VISIBLE);
					mNodataLayout.setVisibility(View.GONE);
				} else {
					mListView.setVisibility(View.GONE);
					mNodataLayout.setVisibility(View.VISIBLE);
				}
			}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(mList != null){
			mList.clear();
		}
		// Every held entry is converted, keeping just question_id and wrong_id, so the detail
		// screen can page through all of them.
		for(int i = 0 ; i < mErrorList.size() ; i++){
			HPSubjectDetailData bean = new HPSubjectDetailData();
			bean.setQuestion_id(mErrorList.get(i).getQuestion_id());
			bean.setWrong_id(mErrorList.get(i).getWrong_id());
			mList.add(bean);
		}
		CustomEventUtil.setCustomEvent(this, "Game_OpenSubjectDetailView", "From", "我的错题");
		//传递已答过的题目列表和当前所点击的Item位置
		HPSubjectDetailBean data = new HPSubjectDetailBean();
		// List positions run one ahead of mErrorList, so tapping position 3 opens entry 2.
		data.setSelected_position(position - 1);
		data.setList(mList);
		Intent intent = new Intent();
		intent.setClass(this, SubjectDetailActivity.class);
		intent.putExtra("subjectDetailList", data);
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * Stops both indicators without fetching. It is used when a new request is asked for while one
	 * is running.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(WikiConfig.getDateFormatTime());
	}

	/**
	 * 刷新数据，从第一页开始
	 */
	@Override
	public void onRefresh() {
		// Only one request runs at a time: a refresh during a pending refresh or load just resets
		// the indicators.
		if (isLoading || isRefreshing) {
			onLoad();
			return;
		} else {
			isRefreshing = true;
			// Posting runs the fetch on a later pass of the main loop, after the current pull
			// callback returns.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mListView.stopLoadMore();
					updateData();
				}
			});
		}
	}

	private void updateData() {
		isRefreshing = true;
		getMyErrorSubject(0);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		if (isRefreshing || isLoading) {
			onLoad();
			return;
		} else {
			isLoading = true;
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mListView.stopRefresh();
					// For example, with 20 entries held, the next request starts at offset 20.
					getMyErrorSubject(mErrorList.size());
				}
			});
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Uses the same one-row shift as onItemClick.
		mSelectedDeleErrorSubject = position - 1;
		DialogUtils.showDeleHistoryCustomDialog(SubjectMyErrorActivity.this, okLis, cancelLis, "确定删除错误题目吗？", R.string.hints, true);
		return true;
	}
	
	private DialogInterface.OnClickListener okLis = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			deleErrorSubject(mSelectedDeleErrorSubject);
		}
	};
	
	private DialogInterface.OnClickListener cancelLis = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	
	/**
	 * 删除错题
	 */
	private void deleErrorSubject(final int position){
		if(mErrorList != null){
			// Rejects an index outside mErrorList, such as -1 when the list reports position 0.
			if(!(position >= 0 && mErrorList.size() > position)){
				return;
			}
		}else{
			return;
		}
		DialogUtils.showNoTitleDialog(this, null, false, true);
		HPErrorSubjectBean errorSubjectBean = mErrorList.get(position);
		// The server identifies the entry by collect_id, not question_id.
		WFGameService.Action_DeleErrorSubject(errorSubjectBean.getCollect_id(), new WFUICallBackHandle() {
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				mListView.setVisibility(View.GONE);
				mNodataLayout.setVisibility(View.VISIBLE);
				if (t != null && t instanceof GarviRelErrorBean) {
					GarviRelErrorBean bean = (GarviRelErrorBean) t;
					ToastUtils.showToast(SubjectMyErrorActivity.this, bean.getError());
				} else if(t != null && t instanceof WFUnloginException){
					ToastUtils.showToast(SubjectMyErrorActivity.this, "未登录，请重新登录");
				} else {
					ToastUtils.showToast(SubjectMyErrorActivity.this, "网络连接出错，请重试");
				}
			}
			
			@Override
			public void onSuccess(Object responseObject) {
				super.onSuccess(responseObject);
				DialogUtils.hideDialog();
				if (responseObject != null) {
					if (responseObject instanceof JSONObject) {
						String status = ((JSONObject) responseObject).optString("status");
						if (!TextUtils.isEmpty(status)) {
							ToastUtils.showToast(SubjectMyErrorActivity.this, "删除成功");
							// The local row is removed only after the server reports a non-empty
							// status.
							removeItem(mSelectedDeleErrorSubject);
						} 
					}
				}
			}	
		});
	}
	
	/**
	 * 删除指定位置item
	 * @param position
	 */
	public void removeItem(int position){
		// A negative index means no row was selected, so nothing is removed.
		if (position < 0) {
			ToastUtils.showToast(this, "列表中并没有结果!!!");
		} else {
			mErrorList.remove(position);
			if(mErrorList.size() == 0){
				mListView.setVisibility(View.GONE);
				mNodataLayout.setVisibility(View.VISIBLE);
			}else{
				mListView.setVisibility(View.VISIBLE);
			}
			// Creates the adapter only if no page has loaded yet; otherwise it reuses the existing
			// one.
			if(mListAdapter == null){
				mListAdapter = new HPMyErrorSubjectAdapter(this, mErrorList);
				mListView.setAdapter(mListAdapter);
			}else{
				mListAdapter.setData(mErrorList);
				mListAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
