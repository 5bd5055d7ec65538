/*
 * Drives one channel's offline download: it builds the list request and queues an
 * OfflineArticleTask under the channel key. It also holds the article and image cursors and the id
 * list that the task updates through the binder. offlineDownloadComplete is the only
 * UICallbackInter callback with a body. It saves the channel's article ids, marks the channel done
 * and removes this object from the service. It then broadcasts, adding an all-complete broadcast
 * when no channel remains.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;

/**
 * 离线文章获取，提供离线下载进度
 * 
 * 离线下载方式(渠道)
 * 0：首页离线
 * 1：推荐离线
 * 2：收藏离线
 * 
 * @see OfflineDownloadService
 */
public class OfflineHttpService implements UICallbackInter {
	private OfflineDownloadService.OfflineBinder mBinder;
	/**
	 * Static: the first Context given to any instance is kept for every later instance, and later
	 * contexts are ignored.
	 */
	private static Context mContext;
	/**
	 * Also serves as the key in the binder's maps and as the task id in the pool.
	 */
	private int mTag;// 离线渠道标示
	private TextView mProgress;
	private boolean isContentDownload;
	private ArrayList<String> mOffArticleIdList;
	private String mOffArticleIds;
	private String imgUrlList;
	private int currenArticleIndex;
	private int currenImgIndex;
	
	public String getImgUrlList() {
		return imgUrlList;
	}

	public void setImgUrlList(String imgUrlList) {
		this.imgUrlList = imgUrlList;
	}

	public int getCurrenArticleIndex() {
		return currenArticleIndex;
	}

	public void setCurrenArticleIndex(int currenArticleIndex) {
		this.currenArticleIndex = currenArticleIndex;
	}

	public int getCurrenImgIndex() {
		return currenImgIndex;
	}

	public void setCurrenImgIndex(int currenImgIndex) {
		this.currenImgIndex = currenImgIndex;
	}

	/**
	 * 设置当前渠道离线文章ID列表
	 * @param articleIdList
	 */
	public void setOffArticleIdList(ArrayList<String> articleIdList) {
		this.mOffArticleIdList = articleIdList;
	}
	
	/**
	 * 获取当前渠道离线文章ID列表
	 */
	public ArrayList<String> getOffArticleIdList() {
		return this.mOffArticleIdList;
	}
	
	/**
	 * 设置当前渠道离线文章ID列表字符
	 * @param articleIds
	 */
	public void setOffArticleIds(String articleIds) {
		this.mOffArticleIds = articleIds;
	}
	
	/**
	 * 获取当前渠道离线文章ID列表字符
	 */
	public String getOffArticleIds() {
		return this.mOffArticleIds;
	}
	
	public OfflineHttpService(Context context, int tag,TextView mUpdate,OfflineDownloadService.OfflineBinder binder) {
		// Only the first construction sets the shared context.
		if(mContext == null){
			mContext = context;
		}
		mBinder = binder;
		mProgress = mUpdate;
		mTag = tag;
	}
	
	/**
	 * 开始下载
	 * @param startIndex 起始位置，当前未使用
	 */
	public void getArticleUrl(int startIndex) {
		// When there is no network or the service is paused, nothing is queued, and the channel
		// status stays as the caller set it.
		if(!NetworkUtil.getInstance().isNetworkConnected(mContext) || mBinder.isPause()){
			return;
		}
		// The token is only used by channel 2.
		String token = WFUserBean.getToken();
		boolean isComplexFont  = SharePrefUtil.getInstance(mContext).isComplexLanguage();
		OfflineArticleTask offlineNewsInfoTask = new OfflineArticleTask(mContext, this, mTag,mBinder,mProgress);
		String url = null;
		// Channels 0 and 1 get the script-variant suffix, and channel 2 does not. If channel 2 has
		// no token or the tag is outside 0 to 2, url stays null and the task is still queued with
		// null.
		switch (mTag) {
		case 0:
			url = "http://www.host.example/appwiki/article?width=100&num=20&offline=true" + getComplexUrlSuffix(isComplexFont);
			break;
		case 1:
			url = "http://wiki.host.example/client?app=1&action=recommend&format=json&type=nearly&num=0" + getComplexUrlSuffix(isComplexFont);
			break;
		case 2:
			if(token != null){
				url = "http://wiki.host.example/client?app=1&action=watchlist&format=json&access_token=" + token;
			}
			break;
		default:
			break;
		}
		// Uses the channel key as task id, replacing any earlier entry for this channel.
		mBinder.addTaskInPool(offlineNewsInfoTask, mTag,url);
	}

	/**
	 * 是否简繁URL后缀
	 * @param isComplexFont
	 * @return
	 */
	private String getComplexUrlSuffix(boolean isComplexFont) {
		// Returns an empty string unless the traditional-script setting is on, so the URL is
		// unchanged by default.
		String tempString = "";
		if(isComplexFont){
			tempString = "&variant=zh-tw";
		}
		return tempString;
	}


	/**
	 * 设置进度条
	 * @param mUpdate
	 */
	public void setProgressView(TextView mUpdate) {
		mProgress = mUpdate;
	}

	/**
	 * 获取当前渠道下载完成标识
	 * @return
	 */
	public boolean getDownloadStatus() {
		return isContentDownload;
	}
	/**
	 * 设置当前渠道下载完成标识
	 */
	public void setDownloadStatus(boolean fla) {
		isContentDownload = fla;
	}

	@Override
	public void loadDatas(ArrayList<DataItem> datas){
	}

	@Override
	public void loadRecDatas(ArrayList<DataItem> datas, int tag) {
		
	}

	@Override
	public void loadThemeDatas(ArrayList<DataItem> themeDatas) {
		
	}

	@Override
	public void showTimeOutUI() {
		
	}

	@Override
	public void showNoneDataUI() {
		
	}

	@Override
	public void operationForSuccess() {
		
	}

	@Override
	public void operationForFailed() {
		
	}

	@Override
	public void operationLoginExpiredForSuccess() {
		
	}

	@Override
	public void operationLoginExpiredForFailed() {
		
	}

	@Override
	public void backComitResult(String result) {
		
	}

	@Override
	public void saveCookie(CookieStore cookieStore) {
	}

	@Override
	public void toServerOutTime() {
		
	}

	@Override
	public void fromServerOutTime() {
		
	}

	@Override
	public void offlineDownloadComplete() {
		String mTitle[] = {mContext.getResources().getString(R.string.offline_title_home),
						   mContext.getResources().getString(R.string.offline_title_rec),
						   mContext.getResources().getString(R.string.offline_title_favor)};
		// The key is the channel number plus "-off", for example "1-off" for channel 1.
		NewsCacheSharePref.getInstance(mContext).setArticleIdList(mTag + "-off",mOffArticleIds);
		mBinder.setChannelDownloadStatus(mTag,2);//下载完成
		// After this, binder getters that dereference this channel's entry throw until the channel
		// is started again.
		mBinder.removeService(mTag);
		mBinder.setCurrenProgress(mTag, 0);
		mBinder.cancelTaskFromPool(mTag);
		
		// The all-complete broadcast goes out only once the last started channel has removed
		// itself. The reload broadcast below is sent on every channel completion.
		if(mBinder.getDownloadMap().size() == 0){
			Intent intent = new Intent("com.garvirel.android.news.offline.complete");
			mContext.sendBroadcast(intent);
		}
		Intent intent2 = new Intent("com.garvirel.android.wiki.webview.reload");
		mContext.sendBroadcast(intent2);
	}
	
}
