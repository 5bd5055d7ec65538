/*
 * Fetches a topic list through DataAbstractTask. Non-empty results go to the fragment's
 * loadThemeDatas; an empty result cancels the task and notifies nothing.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

/**
 * 专题获取
 */
public class ThemeTask extends DataAbstractTask {
	private WikiCallbackFragment mFragment;

	public ThemeTask(WikiCallbackFragment callbackFragment, String url, int tag) {
		super(callbackFragment,tag,url);
		mFragment = callbackFragment;
	}

	@Override
	protected void onPostExecute(ArrayList<DataItem> result) {
		if(result.size() == 0){
			cancel(true);
			return;
		}
		mFragment.loadThemeDatas(result);
	}

}
