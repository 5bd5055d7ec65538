/*
 * Fetches a recommendation list through DataAbstractTask and hands the items, with the
 * constructor's tag, to the activity's loadRecDatas.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

/**
 * 推荐列表
 */
class RecTask extends DataAbstractTask {
	private WikiCallbackActivity mAct;
	private int tag;

	public RecTask(WikiCallbackActivity callbackActivity, String url, int tag) {
		super(callbackActivity, tag,url);
		mAct = callbackActivity;
		this.tag = tag;
	}

	@Override
	protected void onPostExecute(ArrayList<DataItem> result) {
		mAct.loadRecDatas(result,tag);
	}

}
