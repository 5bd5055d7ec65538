/*
 * Runs the AccountAbstractTask work, then routes its Boolean result to operationForSuccess or
 * operationForFailed on the supplied callback, ahead of the parent's onPostExecute.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.UserData;

public class LoginTask extends AccountAbstractTask {

	/**
	 * Kept here for the outcome calls in onPostExecute.
	 */
	private UICallbackInter callbackInter;

	public LoginTask(UserData user, Context context, int tag, UICallbackInter inter) {
		super(user, context, tag, inter);
		this.callbackInter = inter;
	}

	@Override
	protected void onPostExecute(Boolean isSuccess) {
		/* 成功、失败分别回调 */
		if (isSuccess) {
			callbackInter.operationForSuccess();
		} else {
			callbackInter.operationForFailed();
		}

		super.onPostExecute(isSuccess);
	}

}
