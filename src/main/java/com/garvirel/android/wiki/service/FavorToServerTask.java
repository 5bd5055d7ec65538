/*
 * Passes the favor-sync arguments, including the comma-joined keys and the last-batch flag,
 * straight to AccountAbstractTask, which holds all behavior.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

public class FavorToServerTask extends AccountAbstractTask {

	public FavorToServerTask(Context act, int tag, DataItem data, ArrayList<DataItem> allFavorFroum, String mLocalFavorData, boolean isChecked, boolean isLastSync, UICallbackInter inter) {
		super(act, tag, data, allFavorFroum, mLocalFavorData, isChecked, isLastSync, inter);
	}

}
