/*
 * Validates the find-password account input, rejecting fast repeated taps and empty names.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.text.TextUtils;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.util.ClickTimeUtils;
import com.garvirel.android.wiki.util.ToastUtils;

/**
 * 忘记密码内容处理类
 */			
public class WFEmailFindPasswordUI {

		/**是否输入校验*/
		public boolean isCheckInput(Context context,String accountName){
			// Stays false on a fast double tap without a toast, or on an empty name after the
			// toast.
			boolean bStatus = false;
			
			//界面按钮快速点击处理
			 if (ClickTimeUtils.isFastDoubleClick()) {
	            
	        }else{
	        	if (TextUtils.isEmpty(accountName)) {
	        		ToastUtils.showToast(context,
	        				context.getResources().getString(R.string.account_register_toast1));
	        	}else{
	        		bStatus = true;
	        	}
	        }
			return bStatus;
		}
		
		
		
}
