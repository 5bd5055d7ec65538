/*
 * Extends WFBaseFragment and implements every UICallbackInter method with an empty body, so a
 * subclass overrides only the callbacks it uses and the rest have no effect.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.fragment.WFBaseFragment;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;

/**
 * UI回调的空实现
 */
public class WikiCallbackFragment extends WFBaseFragment implements UICallbackInter{

	/**
	 * Every override below returns at once without touching state, so a call a subclass does not
	 * override is simply dropped.
	 */
	@Override
	public void showTimeOutUI() {
	}

	@Override
	public void loadThemeDatas(ArrayList<DataItem> datas) {
		
	}

	@Override
	public void showNoneDataUI() {
		
	}

	@Override
	public void loadDatas(ArrayList<DataItem> datas) {
		
	}

	@Override
	public void operationForSuccess() {
		
	}

	@Override
	public void operationForFailed() {
		
	}

	/**
	 * The cookie store passed in is ignored; a subclass that has to keep cookies overrides this.
	 */
	@Override
	public void saveCookie(CookieStore cookieStore) {
		
	}

	@Override
	public void loadRecDatas(ArrayList<DataItem> datas,int mFrom) {
		
	}

	@Override
	public void operationLoginExpiredForSuccess() {
		
	}

	@Override
	public void operationLoginExpiredForFailed() {
		
	}

	@Override
	public void offlineDownloadComplete() {
		
	}

	@Override
	public void toServerOutTime() {
		
	}

	@Override
	public void fromServerOutTime() {
		
	}

	@Override
	public void backComitResult(String result) {
		
	}

}
