/*
 * Gives an empty body to every CallBackInterface method on top of SwipeBackActivity, so a screen
 * overrides only the callbacks it needs. NewsArticleCommentActivity overrides setNoWebUIVisible,
 * loadData4CommentCollect and showReplyCommentPopup and inherits the rest.
 */
package com.garvirel.android.wiki.comment;

import android.widget.TextView;

import com.garvirel.android.wiki.activity.SwipeBackActivity;
import com.garvirel.android.wiki.detail.CallBackInterface;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.detail.bean.LabelCloudInfo;
import com.garvirel.android.wiki.detail.bean.NewsContentInfo;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.detail.bean.TopicsArticlesInfo;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;

/**
 * Any callback a subclass does not override is silently ignored.
 */
public class NewsCallbackActivity extends SwipeBackActivity implements
	CallBackInterface {

	@Override
	public void setTimeOutUIVisible() {

	}

	@Override
	public void setNoWebUIVisible() {

	}

	@Override
	public void loadData4Home(ArrayList<String> articleIdList,
			boolean refresh) {

	}

	@Override
	public void getArticleInfo(String newIdsArray, String articleIds,
                               ArrayList<String> articleIdList, CallBackInterface mc) {

	}

	@Override
	public void getSearchResultsInfo(ArrayList<NewsInfo> articleInfo) {

	}

	@Override
	public void setDataLoadMore(boolean dataisloaded) {

	}

	@Override
	public void loadData4DetailContent(ArrayList<NewsContentInfo> contentInfo) {

	}

	@Override
	public void loadData4LabelCloud(ArrayList<LabelCloudInfo> cloudInfos,
			boolean isRefresh) {

	}

	@Override
	public void loadData4DetailTopics(
			ArrayList<TopicsArticlesInfo> topicsArticlesInfos) {

	}

	@Override
	public void loadData4DetailCommentRec(
			ArrayList<CommentRecInfo> commentRecInfos) {

	}

	@Override
	public void loadData4CommentCollect(
			ArrayList<CommentRecInfo> commentRecInfos, boolean isRefresh) {

	}

	@Override
	public void getArticleContent(String categoryIds) {

	}

	@Override
	public void showReplyCommentPopup(String articleId, String usernameId, boolean isArticleComment) {

	}

	@Override
	public void setVotesResult(String result, TextView tv_fankui,
			String position, String type) {

	}

	@Override
	public void setVotesResult(String result,  String position, String type) {

	}

	@Override
	public void offlineDownloadComplete() {

	}

	@Override
	public void setOfflineArticleInfo(String newIdsArray, ArrayList<String> newIdsList,
                                      CallBackInterface mc, ArrayList<String> figIdList) {


	}

	@Override
	public void getOfflineArticleContent() {

	}

    @Override
    public void saveCookie(CookieStore cookieLocalStore) {

    }
}
