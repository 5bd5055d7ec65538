/*
 * Loads a comment list through DataAbstractTask and passes it to the calling activity on the UI
 * thread. An empty list during a pull-down refresh shows the no-data screen instead.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

 class CommentsTask extends DataAbstractTask {

	/**
	 * 调用Task的activity
	 */
	private WikiCallbackActivity mActivity;
	private boolean isRefreshing;

    public CommentsTask(WikiCallbackActivity act, String font,
                                    int tag, boolean isRefreshing, String id) {
        super(act, font, tag, isRefreshing, id);
        this.mActivity = act;
		this.isRefreshing = isRefreshing;
    }

    @Override
	protected void onPostExecute(ArrayList<DataItem> items) {

		// 下拉刷新时没有数据则显示无数据界面
		if (items.size() == 0 && isRefreshing)
		{
			// An empty list when not refreshing still goes to loadDatas, so the activity must
			// accept empty lists.
			mActivity.showNoneDataUI();
			cancel(true);
		} else
		mActivity.loadDatas(items);
	}
}
