/*
 * Validates login input, sends a username or phone login through WFUserService, and handles the
 * reply on the calling Activity. Callers check input with isCheckInput before calling
 * usernameLogin or phoneLogin. Both login callbacks hide the shared progress dialog, log an
 * AccountLogin custom event with the outcome, and show a toast. On success they hand over to
 * loginSuccess, which returns a result to the caller, broadcasts the login, starts a note fetch
 * and closes the Activity.
 */
package com.garvirel.android.wiki.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;

public class WFLoginUI {
	
	/**
	 * Requests notes from offset 0 with the stored sync time; the anonymous handler overrides
	 * nothing, so the reply gets only the base handler's default handling.
	 */
	public void getNoteDataFromService(){
		final String syncTime=SharePrefUtil.getInstance(WFHttpEnvironment.getContext()).getSyncTime();
		WFNoteService.Action_getMoreNotes(0,syncTime,new WFHttpResponseHandler(){
		});
	}
	
	/**
	 * Returns true only when the click is not a fast repeat, both fields are non-empty and, for
	 * phone login, the account passes Utils.isMobileNO; every other path returns false, with a
	 * toast for empty or malformed input.
	 */
	public boolean isCheckInput(String mUserContent,String mCompString,boolean isUsernameLogin){
		boolean zp=false;
		if (ClickTimeUtils.isFastDoubleClick()) {
			return false;//防止重复点击
		}
		if (TextUtils.isEmpty(mUserContent)||TextUtils.isEmpty(mCompString)) {
			ToastUtils.showToast(WFHttpEnvironment.getContext(), WFHttpEnvironment.getContext().getResources().getString(R.string.account_login_toast));
		}else{
			// Only phone login checks the account format; a username is accepted as long as it is
			// non-empty.
			if (!isUsernameLogin) {
				if (!Utils.isMobileNO(mUserContent)) {
					zp=false;
					ToastUtils.showToast(WFHttpEnvironment.getContext(), "手机号输入有误");
				}else {
					zp=true;
				}
			}else {
				zp=true;
			}
		}
		return zp;
	}
	
	
	public void usernameLogin(final Activity context,String mUserContent,String md5Password) {
		WFUserService.Action_usernameLogin(mUserContent, md5Password,new WFUICallBackHandle(){

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				// Server errors arrive as GarviRelErrorBean and are split by error number, with
				// 10002 getting its own toast and reason; any other Throwable, null included, gets
				// the generic failure toast and is logged as a network error.
				if (t!=null&&t instanceof GarviRelErrorBean) {
					GarviRelErrorBean error = (GarviRelErrorBean) t;
					if(error.getErrorno() == 10002) {
						CustomEventUtil.setCustomEvent(context, "AccountLogin","from","用户名登录","result","失败","errorReason","其他");
						ToastUtils.showToast(context, "请重新登录");
					} else{
						CustomEventUtil.setCustomEvent(context, "AccountLogin","from","用户名登录","result","失败","errorReason","用户名或密码出错");
						ToastUtils.showToast(context, "用户名或密码出错");
					}
				}else{
					WFErrorToast.failureToast(context, t);
					CustomEventUtil.setCustomEvent(context, "AccountLogin","from","用户名登录","result","失败","errorReason","网络错误");
				}
			}
			
			@Override
			public void onSuccess() {
				super.onSuccess();
				CustomEventUtil.setCustomEvent(context,"AccountLogin","from","用户名登录","result","成功");
				ToastUtils.showToast(context, context.getResources().getString(R.string.login_success_toast));
				loginSuccess(context);
				
			}
			
		});
	}
	
	public void phoneLogin(final Activity act,final String phoneNum,String md5Password){
		WFUserService.Action_phoneLogin(phoneNum, md5Password,new WFUICallBackHandle(){

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				if (t!=null&&t instanceof GarviRelErrorBean) {
					GarviRelErrorBean error = (GarviRelErrorBean) t;
					if(error.getErrorno() == 10002) {
						CustomEventUtil.setCustomEvent(act, "AccountLogin","from","手机号登录","result","失败","errorReason","其他");
						ToastUtils.showToast(act, "请重新登录");
					} else{
						CustomEventUtil.setCustomEvent(act, "AccountLogin","from","手机号登录","result","失败","errorReason","手机号或密码出错");
						ToastUtils.showToast(act, "手机号或密码出错");
					}
				}else{
					WFErrorToast.failureToast(act, t);
					CustomEventUtil.setCustomEvent(act, "AccountLogin","from","手机号登录","result","失败","errorReason","网络错误");
				}
				
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				CustomEventUtil.setCustomEvent(act, "AccountLogin","from","手机号登录","result","成功");
				// The number is saved only after the server accepts the login, so a failed attempt
				// leaves the stored number unchanged.
				WFUserBean.saveMobile(phoneNum);
				ToastUtils.showToast(act, act.getResources().getString(R.string.login_success_toast));
				loginSuccess(act);
			}
			
		});
	}

	/**
	 * Sets result code 1 with isFromLoginResult so the launching Activity can tell the login
	 * succeeded, and calls finish last so that result is already set.
	 */
	private void loginSuccess(Activity act){
		DialogUtils.hideDialog();
		Intent data = new Intent();
		data.putExtra("isFromLoginResult",true);
		act.setResult(1, data);
		Intent favorintent = new Intent("com.garvirel.android.wiki.login_success");
		act.sendBroadcast(favorintent);
		getNoteDataFromService();
		act.finish();
	}
}
