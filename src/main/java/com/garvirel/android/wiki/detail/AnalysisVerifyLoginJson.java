/*
 * Parses a login-verification JSON reply through a lazily created singleton. A non-null
 * access_token is stored with its access_token_time in shared preferences. Otherwise the errorno
 * field picks the handling. The Context passed to the first getInstance call is kept, and later
 * contexts are ignored.
 */
package com.garvirel.android.wiki.detail;

import android.content.Context;
import android.content.Intent;

import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.util.Errors;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisVerifyLoginJson{
	
	private boolean isResultSuccess;
	private static AnalysisVerifyLoginJson instance;
	private Context mContext;

	private AnalysisVerifyLoginJson(Context context) {
		// On a fresh instance mContext is always null, so this always stores the given context.
		if (null == mContext) {
			this.mContext = context;
		}
	}

	public static AnalysisVerifyLoginJson getInstance(Context context) {
		if (null == instance) {
			instance = new AnalysisVerifyLoginJson(context);
		}
		return instance;
	}
	
	/**
	 * Returns the previous call's result when the input is null or empty, because isResultSuccess
	 * is a field and is not reset. Returns false when parsing fails.
	 */
	public boolean analysisVerifyLoginJson(String mBackResult){
		if (mBackResult != null && !mBackResult.equals("")) {
			try {
				JSONObject result = new JSONObject(mBackResult);
				isResultSuccess = !result.isNull("access_token");
				if (isResultSuccess) {
					String mToken = result.getString("access_token");
					String mAccessTokenTime =  result.getString("access_token_time");
					// A non-numeric access_token_time throws NumberFormatException, which the
					// JSONException handler below does not catch.
					long mTokenTime = Long.valueOf(mAccessTokenTime);
					SharePrefUtil.getInstance(mContext).setTokenTime(mTokenTime);
					SharePrefUtil.getInstance(mContext).setToken(mToken);
				} else {
					int error = result.getInt("errorno");
					// Error 10603 clears the user info, opens LoginActivity and shows a toast
					// asking the user to log in again. Any other code goes to Errors.ErrorsShow.
					if (error == 10603) {
						WFUserBean.clearUserInfo();
						Intent intent = new Intent();
						intent.setClass(mContext, LoginActivity.class);
						mContext.startActivity(intent);
						ToastUtils.showToast(mContext,"请重新登录");
					}else{
						Errors.ErrorsShow(mContext, error);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed reply or a missing errorno lands here and reports failure.
				isResultSuccess = false;
			}
		}
		return isResultSuccess;
	}

}
