/*
 * An AccountAbstractTask that, on completion, reports its Boolean result to the callback as
 * operationForSuccess or operationForFailed before the parent's own onPostExecute runs.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.UserData;

public class FeedBackSubmitTask extends AccountAbstractTask {

	/**
	 * Kept here for the outcome calls in onPostExecute.
	 */
	private UICallbackInter callbackInter;
	
	public FeedBackSubmitTask(UserData user, Context context, int tag, UICallbackInter inter) {
		super(user, context, tag, inter);
		this.callbackInter=inter;
	}

	@Override
	protected void onPostExecute(Boolean isSuccess) {
		/*成功、失败分别回调*/
		if(isSuccess){
			callbackInter.operationForSuccess();
		}else{
			callbackInter.operationForFailed();
		}
		super.onPostExecute(isSuccess);
	}

}
