/*
 * Turns message codes into toasts and UI updates. The codes cover timeouts, login, registration,
 * password reset and feedback results, server errors, and failed favorite changes written through
 * DBManager. The optional fragment or activity passed to a constructor receives showTimeOutUI on
 * the timeout codes.
 */
package com.garvirel.android.wiki.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.service.WikiCallbackFragment;

public class UIHandler extends Handler {

	private Context mContext;
	private WikiCallbackFragment frag;
	private WikiCallbackActivity act;
	public UIHandler(Context mContext) {
		this.mContext = mContext;
	}
	
	public UIHandler(Context mContext, WikiCallbackFragment frag) {
		this.mContext = mContext;
		this.frag = frag;
	}
	
	public UIHandler(Context mContext, WikiCallbackActivity act) {
		this.mContext = mContext;
		this.act = act;
	}
	
	@Override
	public void handleMessage(Message msg) {

		// Codes 6, 8 and 11 all show msg.obj as text, so the sender must put a String there.
		switch (msg.what) {
		// Code 1 only updates a fragment; a handler built with an activity just shows the toast.
		case 1:
			ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.internet_outtime));
			if (frag != null) {
				frag.showTimeOutUI();
			}
			break;

		case 2:
			ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_internet));
			// Code 2 prefers the fragment and falls back to the activity.
			if (frag != null) {
				frag.showTimeOutUI();
			} else if (act != null) {
				act.showTimeOutUI();
			}
			break;
			
			/*登录成功*/
		case 3:
			ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.login_success_toast));

			break;
			/*登录失败*/
		case 4:
			ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.login_fail));

		  	break;
		  	/*注册成功*/
		case 5:
			ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.register_success_toast));
			
			break;
			
		case 6:
			String errorMsg = (String)msg.obj;
			ToastUtils.showToast(mContext, errorMsg);
			break;
			/*忘记密码*/
		case 7:
			// msg.obj carries the email address shown in the toast.
			String email = (String)msg.obj;
			ToastUtils.showToast(mContext,"新密码已经成功发送至您的邮箱("+email+").");
			break;
		case 8:
			String errorMsg1 = (String)msg.obj;
			ToastUtils.showToast(mContext, errorMsg1);
			break;
	   	// Code 9 shows the error carried in msg.arg1 and does not show the feedback-success toast
	   	// of code 10.
	   	case 9:
	   	 int error = msg.arg1;
		 Errors.ErrorsShow(mContext,error);
		 break;
	   	case 10:
	   	  ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.feedback_success));
	   		break;
	   	case 11:
	   		ToastUtils.showToast(mContext, (String)msg.obj);
		break;
	   	case 12:
	   		 // Expects a bundle holding a boolean isChecked and a Serializable DataItem under
	   		 // dataItem. True marks a failed favor and clears any cancel-failure mark; false marks
	   		 // a failed cancel. Either change is written through DBManager.
	   		 Bundle b = msg.getData();
		     boolean isChecked = b.getBoolean("isChecked",false);
		     DataItem dataItem = (DataItem)b.getSerializable("dataItem");
		     if(isChecked){
			   dataItem.setFavorFail("favorFail");
			   dataItem.setCancelFavorFail(null);
			   DBManager db = DBManager.getInstance();
			   db.updateFavorFail(mContext, dataItem);
		     }else{
			   dataItem.setCancelFavorFail("cancelFavorFail");
			   DBManager db = DBManager.getInstance();
			   db.updateCancelFavorFail(mContext, dataItem);	
		     }
		break;
		default:
			break;
		}

		// The base Handler is still called after every code, including unknown ones.
		super.handleMessage(msg);
	}

}
