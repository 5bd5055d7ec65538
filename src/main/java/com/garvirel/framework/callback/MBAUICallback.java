package com.garvirel.framework.callback;

import java.util.List;

/**
 * 业务层用ui回调
 */
public abstract class MBAUICallback<T> {

	/**
	 * 数据请求失败
	 * @param errorNo
	 * @param errorMessage
	 */
	public abstract void onFailure(int errorNo, String errorMessage);

	/**
	 * 单个对象
	 * @param fromCache
	 * @param data
	 */
	public void onSuccess(Boolean fromCache, T data) {}

	/**
	 * 多个对象
	 * @param fromCache
	 * @param dataList
	 */
	public void onSuccess(Boolean fromCache, List<T> dataList){}

}
