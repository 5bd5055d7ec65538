/*
 * Callback contract through which loaders and parsers hand results back to an implementer. Some
 * methods deliver parsed lists: article content, comment recommendations, topics, label clouds and
 * search results, several with an isRefresh flag. Others pass vote results and a cookie store, or
 * signal UI states such as no web view, timeout, offline download complete and load more. Two
 * methods take another CallBackInterface as an argument, so a request can name which implementer
 * receives its results.
 */
package com.garvirel.android.wiki.detail;

import android.widget.TextView;

import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.detail.bean.LabelCloudInfo;
import com.garvirel.android.wiki.detail.bean.NewsContentInfo;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.detail.bean.TopicsArticlesInfo;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;

public interface CallBackInterface {
	// 解析JSON
	public void getArticleInfo(String Key, String Key2, ArrayList<String> idList, CallBackInterface callback);
	/**
	 * The offline variant takes one key and an extra status list alongside the ids.
	 */
	public void setOfflineArticleInfo(String Key, ArrayList<String> idList, CallBackInterface callback,  ArrayList<String> status);
	public void saveCookie(CookieStore mCookieStore);
	public void loadData4Home(ArrayList<String> idList, boolean isRefresh);
	public void loadData4DetailContent(ArrayList<NewsContentInfo> mContentList);
	public void loadData4DetailCommentRec(ArrayList<CommentRecInfo> mDetailContentCommentRecList);
	public void loadData4CommentCollect(ArrayList<CommentRecInfo> mCommentCollectInfoList,boolean isRefresh);
	public void loadData4DetailTopics(ArrayList<TopicsArticlesInfo> mTopicList);
	public void loadData4LabelCloud(ArrayList<LabelCloudInfo> mLabelCloudList, boolean isRefresh);
	public void getSearchResultsInfo(ArrayList<NewsInfo> mSearchResultsNewsList);
	public void setNoWebUIVisible();
	public void setVotesResult(String result, String voteId, String voteType);
	/**
	 * This overload also receives the TextView tv_support, so the implementer can update that view
	 * directly.
	 */
	public void setVotesResult(String result, TextView tv_support, String voteId, String voteType);
	/**
	 * parentExist tells the implementer whether the comment being replied to has a parent.
	 */
	public void showReplyCommentPopup(String recTypeId,String recId, boolean parentExist);
	public void getOfflineArticleContent();
	public void getArticleContent(String recId);
	public void offlineDownloadComplete();
	public void setTimeOutUIVisible();
	/**
	 * isAdapterChange is passed through so the implementer can choose whether to refresh its
	 * adapter.
	 */
	public void setDataLoadMore(boolean isAdapterChange);
}
