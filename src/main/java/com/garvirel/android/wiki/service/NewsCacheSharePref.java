/*
 * Keeps offline article data in the "wikiCache" SharedPreferences file through one process-wide
 * instance. Article ids, info, content, status, and topic and comment recommendations are stored
 * as strings under the article key, or the key plus a suffix such as "-content" or "-topic". The
 * JSON ones are parsed back by JsonAnalyse. Offline download progress is kept as a running total
 * and as per-position values. Every setter commits at once, and string lookups fall back to the
 * marker "noneInfo" when a key is absent.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.detail.bean.NewsStatus;
import com.garvirel.android.wiki.detail.bean.TopicsArticlesInfo;
import com.garvirel.android.wiki.util.JsonAnalyse;

import java.util.ArrayList;

public class NewsCacheSharePref {

	/**
	 * Static, so the context passed on the first getInstance call serves every later one.
	 */
	private static Context mContext;
	private static NewsCacheSharePref instance;
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;
	

	private NewsCacheSharePref(Context context) {
		if (mContext == null) {
			mContext = context;
		}
		if (preferences == null) {
			// Mode 0 is Context.MODE_PRIVATE.
			preferences = mContext.getSharedPreferences("wikiCache", 0);
		}
		if (editor == null) {
			// One editor is shared by all setters; commit writes synchronously before returning.
			editor = preferences.edit();
		}
		
	}

	public static NewsCacheSharePref getInstance(Context context) {
		if (instance == null) {
			instance = new NewsCacheSharePref(context);
		}
		return instance;
	}

	/**
	 * 清除本地存的缓存
	 */
	public void clearPreference() {
		// Removes every key in the file, progress counters included.
		editor.clear();
		editor.commit();
	}

	public ArrayList<String> getArticleIdList(String key) {
		ArrayList<String> articleIdList = new ArrayList<String>();
		String articleList = preferences.getString(key, "noneInfo");
		// Example: "12,34" gives [12, 34]; a stored empty string gives one empty entry.
		String[] splitList = articleList.split(",");
		if (!articleList.equals("noneInfo")) {
			for (int i = 0; i < splitList.length; i++) {
				articleIdList.add(splitList[i]);
			}
			return articleIdList;
		} else {
			return articleIdList;
		}
	}

	public void setArticleIdList(String key, String result) {
		editor.putString(key, result);
		editor.commit();
	}

	public boolean isOldArticle(String key) {
		String isOldArticle = preferences.getString(key, "noneInfo");
		// Any value stored under the bare key counts, whether it was written by setArticleIdList
		// or by setArticleInfo.
		if (isOldArticle.equals("noneInfo")) {
			return false;
		} else {
			return true;
		}
	}

	public void setArticleContent(String id, String json) {
		editor.putString(id + "-content", json);
		editor.commit();
	}

	public String getArticleContent(String id) {
		String content = preferences.getString(id + "-content", "noneInfo");
		return content;
	}

	public void addOfflineTotalProgress(int progress) {
		// Read then write, so the added amounts accumulate; example: stored 40 plus 25 leaves 65.
		int tempPro = preferences.getInt("totalProgress", 0);
		editor.putInt("totalProgress", tempPro + progress);
		editor.commit();
	}

	public void setOfflineTotalProgress(int progress) {
		editor.putInt("totalProgress", progress);
		editor.commit();
	}

	public int getOfflineTotalProgress() {
		int totalProgress = preferences.getInt("totalProgress", 0);
		return totalProgress;
	}

	public void setOfflineItemProgress(int position, int progress) {
		// Item progress is stored as text, so the getter returns a String that defaults to "0".
		editor.putString(position + "-progress", "" + progress);
		editor.commit();
	}

	public String getOfflineItemProgress(int position) {
		return preferences.getString(position + "-progress", "0");
	}

	public void setOffLineItemTotalProgress(int position, int totalLength) {
		editor.putInt(position + "-" + "total", totalLength);
		editor.commit();
	}

	public int getOffLineItemTotalProgress(int position) {
		return preferences.getInt(position + "-" + "total", 0);
	}

	public void setOfflineImgIndex(int tag, int index) {
		editor.putInt(tag + "-imgoffset", index);
		editor.commit();
	}

	public int getOfflineImgIndex(int tag) {
		int offset = preferences.getInt(tag + "-imgoffset", 0);
		return offset;
	}

	public void setArticleTopicsInfo(String id, String json) {
		editor.putString(id + "-topic", json);
		editor.commit();
	}

	public ArrayList<TopicsArticlesInfo> getArticleTopicsInfo(String id) {
		String topicInfo = preferences.getString(id + "-topic", "noneInfo");
		// When nothing is stored, the marker "noneInfo" itself is passed to the parser.
		return JsonAnalyse.getInstance().analyseTopicsRecInfo(topicInfo, mContext);
	}

	public void setArticleCommentRec(String id, String json) {
		editor.putString(id + "-commentRec", json);
		editor.commit();
	}

	public ArrayList<CommentRecInfo> getArticleCommentRec(String id) {
		String topicInfo = preferences.getString(id + "-commentRec", "noneInfo");
		return JsonAnalyse.getInstance().analyseCommentRecInfo(topicInfo, mContext);
	}
	public void setArticleInfo(String key, String result) {
		editor.putString(key, result);
		editor.commit();
	}

	public void setArticleStatus(String key, String result) {
		editor.putString(key + "-status", result);
		editor.commit();
	}

	public NewsStatus getArticleStatus(String key) {
		String articleStatus = preferences.getString(key + "-status", "noneInfo");
		return JsonAnalyse.getInstance().analyseNewsStatus(articleStatus);
	}

	public NewsInfo getArticleInfo(String key) {
		String articleInfo = preferences.getString(key, "noneInfo");
		return JsonAnalyse.getInstance().analyseNewsInfo(articleInfo);
	}
}
