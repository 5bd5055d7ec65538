/*
 * Delivers loaded recommendation items, together with the tag that requested them, to loadRecDatas
 * on whichever fragment or activity started the task.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

class MoreRecTask extends DataAbstractTask {

	/**
	 * Typed as UICallbackInter so it can hold either the fragment or the activity passed in.
	 */
	private UICallbackInter mFragment;
	/**
	 * Echoed back so one receiver can tell apart lists loaded by several tasks.
	 */
	private int tag;

	public MoreRecTask(WikiCallbackFragment fragment, String font, int tag) {
		super(fragment, tag, font);
		mFragment = fragment;
		this.tag = tag;
	}

	/** The screens that show the same lists as activities (MoreRecActivity, ThisWeekRecActivity). */
	public MoreRecTask(WikiCallbackActivity activity, String font, int tag) {
		super(activity, tag, font);
		mFragment = activity;
		this.tag = tag;
	}

	@Override
	protected void onPostExecute(ArrayList<DataItem> dataItems) {
		mFragment.loadRecDatas(dataItems, tag);
	}

}
