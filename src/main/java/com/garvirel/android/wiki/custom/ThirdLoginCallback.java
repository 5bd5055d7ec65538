/*
 * Callback with one method taking a WFBaseBean result and another taking a boolean success flag.
 */
package com.garvirel.android.wiki.custom;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/**
 * 作用：处理第三方登录UI更新和请求数据回调
 */
public interface ThirdLoginCallback {
	
	public void DataComplete(WFBaseBean ob);
	
	public void deleteResulst(boolean isSuc);

}
