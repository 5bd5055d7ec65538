/*
 * Loads home list items through DataAbstractTask and hands a non-empty result to the fragment's
 * loadDatas; an empty result instead shows the no-data screen and calls cancel(true).
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

class HomeTask extends DataAbstractTask {

	private WikiCallbackFragment mFragment;

	public HomeTask(WikiCallbackFragment fragment, String font, int tag,boolean isRefreshing) {
		super(fragment, tag, font,isRefreshing);
		mFragment = fragment;
	}

	@Override
	protected void onPostExecute(ArrayList<DataItem> dataItems) {
		if (dataItems.size() == 0) {
			// 没有数据，在ui界面显示告知用户
			mFragment.showNoneDataUI();
			cancel(true);
		} else {
			mFragment.loadDatas(dataItems);
		}
	}
}
