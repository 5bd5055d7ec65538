/*
 * A thin AccountAbstractTask subclass whose constructor and onPostExecute only forward to the
 * parent, so all work happens there.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.UserData;

public class FeedBackGetEmailTask extends AccountAbstractTask {

	public FeedBackGetEmailTask(UserData user, Context context, int tag,
			UICallbackInter inter) {
		super(user, context, tag, inter);
	}

	@Override
	protected void onPostExecute(Boolean isSuccess) {
		super.onPostExecute(isSuccess);
	}

}
