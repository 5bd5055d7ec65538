/*
 * Declares the news service operations, each returning void and taking an MBAUICallback typed by
 * its result, so callers get article lists, comments, collection state, votes, stats and audio
 * details through the callback and never through a return value.
 */
package com.garvirel.android.modules.news.app.service;

import com.alibaba.fastjson.JSONArray;
import com.garvirel.android.modules.news.app.model.CommentModel;
import com.garvirel.android.modules.news.app.model.NewsArticleCommentModel;
import com.garvirel.android.modules.news.app.model.NewsAudioModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.wiki.app.model.ArticalInfoModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;

public interface NewsService {
	
	/**
	 * is_recommend is passed as a String, not a boolean.
	 */
	public void action_getArticleInfo(int channel, int page, String is_recommend, MBAUICallback<NewsInfoModel> callback);

	public void action_getArticleAllInfo(String mba_id, MBAHttpCachePolicy cachePolicy, MBAUICallback<NewsInfoModel> callback);

	public void action_listCommentArticle(String articleId, int page, int pageSize, MBAUICallback<NewsArticleCommentModel> callback);

	public void action_submitComment(String articleId, String comment, String replyId, MBAUICallback<CommentModel> callback);

	/**
	 * One method sets both collected states, chosen by isCollect.
	 */
	public void action_updateCollect(String articleId, boolean isCollect, MBAUICallback<String> callback);

	public void action_isCollect(String articleId, MBAUICallback<String> callback);

	public void action_listarticleCollect(int articleType, int pageSize, MBAUICallback<NewsInfoModel> callback);

	public void action_voteArticle(String articleId, MBAUICallback<Boolean> callback);

	public void action_getArticleStats(String articleId, MBAUICallback<ArticalInfoModel> callback);

	/**
	 * id_array is a fastjson JSONArray rather than a typed Java collection.
	 */
	public void action_getArticleInfoWithIdArray(boolean is_attachment, JSONArray id_array, String is_recommend, boolean cache, MBAUICallback<NewsInfoModel> callback);

	public void getAudioDetail(String articalId, MBAUICallback<NewsAudioModel> callback);

	public void morningReport(int page, int pageSize, MBAUICallback<NewsInfoModel> callback);
	
	/**
	 * Paging takes start with pageSize, unlike the page parameters elsewhere.
	 */
	public void getNewsList(String posId, int start, int pageSize, MBAUICallback<NewsInfoModel> callback);
}
