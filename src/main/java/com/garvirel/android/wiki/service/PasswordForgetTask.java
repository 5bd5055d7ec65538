/*
 * Runs the forgot-password account request and reports the Boolean outcome through the callback's
 * success or failure method.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;

import com.garvirel.android.wiki.bean.UserData;

/**
 * 忘记密码任务
 * 
 * @see	AccountAbstractTask
 */
public class PasswordForgetTask extends AccountAbstractTask {
	private UICallbackInter callbackInter;

	public PasswordForgetTask(UserData user, Context activity,
			int connectionType, UICallbackInter callbackInter) {
		super(user, activity, connectionType, callbackInter);
		this.callbackInter = callbackInter;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(result){
			callbackInter.operationForSuccess();
		}else{
			callbackInter.operationForFailed();
		}
		// The callback runs before the superclass handler.
		super.onPostExecute(result);
	}

}
