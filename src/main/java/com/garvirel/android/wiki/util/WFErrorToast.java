/*
 * Turns a failed request into user feedback: a null error or a server error shows the service
 * error text, an error bean shows its own message unless its code calls for re-login, an unlogin
 * exception forces re-login, and other exceptions show the timeout text. gameFailure runs the same
 * type checks to tell whether the failure was a plain exception.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.content.Intent;

import com.garvirel.android.wiki.Exception.WFServerException;
import com.garvirel.android.wiki.Exception.WFUnloginException;
import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.activity.LoginActivity;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.dramerix.http.util.WFHttpEnvironment;

/**
 *网络请求错误提示
 */
public class WFErrorToast {
	
	/**
	 * 网络请求错误提示
	 * @param context 请求对应的context
	 * @param t 网络请求错误
	 */
	public static void failureToast(Context context, Throwable t){
		if (t == null) {
			ToastUtils.showToast(context, context.getResources().getString(R.string.service_error));
		}else {
			// The fallback context is applied only once t is known to be non-null.
			if (context == null) {
				context = WFHttpEnvironment.getContext();
			}
			// Order matters: GarviRelErrorBean is tested first and the final Exception branch
			// takes only what the earlier ones did not; a non-Exception Throwable of none of these
			// types shows nothing.
			if (t instanceof GarviRelErrorBean){
				GarviRelErrorBean bean=(GarviRelErrorBean)t;
				int errorno = bean.getErrorno();
				// 这两个错误码表示需要重新登录
				if(errorno == 10002 || 
						errorno == 10604){
					toLogin(context);
				}else{
					ToastUtils.showToast(context, ((GarviRelErrorBean) t).getError());
				}
			}else if (t instanceof WFUnloginException) {
				toLogin(context);
			}else if (t instanceof WFServerException){
				ToastUtils.showToast(context , context.getResources().getString(R.string.service_error));
			}else if (t instanceof Exception){
				ToastUtils.showToast(context, context.getResources().getString(R.string.internet_outtime));
			}
		}
	}
	
	/**
	 * 跳转登录
	 * @param context 请求对应的context
	 */
	private static void toLogin(Context context){
		WFUserBean.clearUserInfo();
		Intent intent=new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
		ToastUtils.showToast(context, "登录已失效，请重新登录");
	}
	
	public static boolean gameFailure(Throwable t){
		// Returns true only for an Exception outside the three app error types; null, those types
		// and other Throwables give false.
		if (t == null) {
			return false;
		}
		else {
			if (t instanceof GarviRelErrorBean){
				return false;
			}else if (t instanceof WFUnloginException) {
				return false;
			}else if (t instanceof WFServerException){
				return false;
			}else if (t instanceof Exception){
				return true;
			}
		}
		return false;
	}
}
