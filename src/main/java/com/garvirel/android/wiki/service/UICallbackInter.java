package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;

public interface UICallbackInter {

	/**
	 * 加载主界面的数据
	 * 
	 * @param listitem
	 *            数据的集合
	 */
	void loadDatas(ArrayList<DataItem> listitem);

	/**
	 * 加载推荐界面的数据
	 * 
	 * @param listitem
	 *            数据的集合
	 * @param loadType
	 *            加载数据的类型：是加载缓存还是网络数据
	 */
	void loadRecDatas(ArrayList<DataItem> listitem, int loadType);

	/**
	 * 加载主界面的Theme标签数据
	 * 
	 * @param listitem
	 *            数据的集合
	 */
	void loadThemeDatas(ArrayList<DataItem> listitem);

	/**
	 * 当mbalib界面操作失败，调用此方法做出响应
	 */
	void operationForFailed();

	/**
	 * 当mbalib界面操作成功，调用此方法做出响应
	 */
	void operationForSuccess();

	/**
	 * 当连接服务器超时，调用此方法做出响应(oss回复超时)
	 */
	void toServerOutTime();

	/**
	 * 当连接服务器超时，调用此方法做出响应(我们自己的服务器无法连接)
	 */
	void fromServerOutTime();

	/**
	 * 提示无数据，调用此方法做出相应
	 */
	void showNoneDataUI();

	/**
	 * 当连接服务器超时或者网络环境不好，调用此方法做出响应
	 */
	void showTimeOutUI();

	/**
	 * 当离线下载完成后调用此方法做出响应
	 */
	void offlineDownloadComplete();

	/**
	 * 保存验证图片的Cookie
	 * 
	 * @param cookiestore
	 */
	void saveCookie(CookieStore cookiestore);

	/**
	 * 当用户登录过期后调用此方法做出响应
	 */
	void operationLoginExpiredForSuccess();

	/**
	 * 当用户登录过期后调用此方法做出响应
	 */
	void operationLoginExpiredForFailed();

	/**
	 * 当收藏条目评论接口回调时、调用此方法做出响应
	 * 
	 * @param data
	 */
	void backComitResult(String data);

}
