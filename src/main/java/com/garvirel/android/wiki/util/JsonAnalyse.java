/*
 * Parses the app's server JSON responses into DataItem lists and bean objects, and writes the
 * results into local stores: DBManager tables, SharePrefUtil and NewsCacheSharePref. It reports
 * outcomes through messages to a UIHandler or through broadcast Intents. The list parsers share
 * one pattern: when the result is non-null they clear the font's cached "old" rows, then parse the
 * JSON, then insert each item and return the list in array order. JSONException is swallowed
 * everywhere, so callers get an empty or partial list, null, or false rather than an exception.
 * Callers reach everything through the getInstance singleton, which owns one file name generator
 * used to find offline HTML for favorites.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.garvirel.android.wiki.bean.CollectArticleBean;
import com.garvirel.android.wiki.bean.DataItem;
import com.garvirel.android.wiki.bean.UserData;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.db.DBManager;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.detail.bean.NewsContentInfo;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.detail.bean.NewsStatus;
import com.garvirel.android.wiki.detail.bean.TopicsArticlesInfo;
import com.garvirel.android.wiki.service.NewsCacheSharePref;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class JsonAnalyse {
	/**
	 * Created lazily by getInstance and then reused, so every caller shares this one instance and
	 * its generator field.
	 */
	private static JsonAnalyse instance = null;

	/**
	 * Turns a font-specific article URL into the file name under which offline HTML is looked for
	 * in the html/ folder during server favorite sync.
	 */
	private Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

	/**
	 * Private so that instances come only from getInstance.
	 */
	private JsonAnalyse() {

	}

	public static JsonAnalyse getInstance() {
		if (instance == null) {
			instance = new JsonAnalyse();
		}
		return instance;
	}

	/**
	 * Parses a top-level array of theme entries for one font and returns the items in array order.
	 * A non-null result clears the old theme rows before parsing, so malformed JSON leaves the
	 * table empty and returns an empty list. A failure partway through the array keeps the rows
	 * already inserted.
	 */
	public ArrayList<DataItem> analyseThemeJsonArr(String result, String font,
			Context mContext) {
		ArrayList<DataItem> list = new ArrayList<DataItem>();
		try {
			if (result != null) {
				DBManager.getInstance().deleFromThemeCache(mContext,
						"complex".equals(font), "old");
			}
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String image = jsonObject.optString("image");
				String title = jsonObject.optString("title");
				String type = jsonObject.optString("type");
				String url = jsonObject.optString("url");
				String number = jsonObject.optString("number");
				String key = url.substring(url.lastIndexOf("/") + 1);
				DataItem item = null;
				// Ad entries keep their full URL and a null key. Other entries put the derived key
				// in the fourth argument position, so that slot holds a URL for ads and a key
				// otherwise.
				if (type.equals("ad")) {
					key = null;
					item = new DataItem(image, title, type, url, number, null,
							font, "old", null, key, null, null, null);
				} else {
					item = new DataItem(image, title, type, key, number, null,
							font, "old", null, null, null, null, null);
				}

				list.add(item);
				DBManager.getInstance().insert2ThemeCache(mContext, item);
			}

		} catch (JSONException e) {
		}
		return list;

	}

	/**
	 * Parses the home list the same way analyseThemeJsonArr parses themes, with content in the
	 * third position and type in the fifth. Old home rows are cleared only when isRefreshing is
	 * true. Otherwise the new rows are inserted alongside the existing ones.
	 */
	public ArrayList<DataItem> analyseHomeListJsonArr(String result,
			String font, Context mContext, boolean isRefreshing) {
		ArrayList<DataItem> list = new ArrayList<DataItem>();
		try {

			if (isRefreshing && result != null) {
				DBManager.getInstance().deleFromHomeCache(mContext,
						"complex".equals(font), "old");
			}
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String image = jsonObject.optString("image");
				String title = jsonObject.optString("title");
				String content = jsonObject.optString("content");
				String url = jsonObject.optString("url");
				String type = jsonObject.optString("type");
				String key = url.substring(url.lastIndexOf("/") + 1);
				DataItem item = null;
				if (type.equals("ad")) {
					key = null;
					item = new DataItem(image, title, content, url, type, null,
							font, "old", null, key, null, null, null);
				} else {
					item = new DataItem(image, title, content, key, type,
							null, font, "old", null, null, null, null, null);
				}
				list.add(item);
				DBManager.getInstance().insert2HomeCache(mContext, item);
			}

		} catch (JSONException e) {
		}
		return list;

	}

	/**
	 * Reads the "recommends" array of an object and rebuilds the more-recommendations cache for
	 * the font. Each item is numbered by its position.
	 */
	public ArrayList<DataItem> analyseMoreRecListJsonArr(String result,
			String font, Context mContext) {
		ArrayList<DataItem> list = new ArrayList<DataItem>();
		try {
			if (result != null) {
				DBManager.getInstance().deleFromMoreRecCache(mContext,
						"complex".equals(font), "old");
			}
			JSONObject object = new JSONObject(result);
			JSONArray recommendsArray = object.getJSONArray("recommends");
			for (int i = 0; i < recommendsArray.length(); i++) {
				JSONObject recommendObject = recommendsArray.getJSONObject(i);
				// goodType is the 1-based position as text: the third recommend gets "3".
				int goodFlag = i + 1;
				String goodType = String.valueOf(goodFlag);
				String title = recommendObject.optString("title");
				String key = recommendObject.optString("key");
				DataItem item = new DataItem(null, title, goodType, key, null,
						null, font, "old", null, null, null, null, null);
				DBManager.getInstance().insert2MoreRecCache(mContext, item);
				list.add(item);
			}

		} catch (JSONException e) {
		}

		return list;

	}

	/**
	 * Unlike the sibling recommend parsers, this writes nothing to DBManager. Titles and keys are
	 * saved to SharePrefUtil as comma-joined strings, and the items carry "" where the others
	 * carry "old".
	 */
	public ArrayList<DataItem> analyseHotRecListJsonArr(String result,
			String font, Context mContext) {
		ArrayList<DataItem> list = new ArrayList<DataItem>();

		StringBuffer names = new StringBuffer();
		StringBuffer ids = new StringBuffer();

		SharePrefUtil sp = SharePrefUtil.getInstance(mContext);

		try {
			JSONObject object = new JSONObject(result);
			JSONArray recommendsArray = object.getJSONArray("recommends");
			for (int i = 0; i < recommendsArray.length(); i++) {
				JSONObject recommendObject = recommendsArray.getJSONObject(i);
				int goodFlag = i + 1;
				String goodType = String.valueOf(goodFlag);
				String title = recommendObject.optString("title");
				String key = recommendObject.optString("key");
				DataItem item = new DataItem(null, title, goodType, key, null,
						null, font, "", null, null, null, null, null);

				list.add(item);
				names.append("," + title);
				ids.append("," + key);

			}
			// Every element prepends a comma, so dropping the first character yields "a,b,c". An
			// empty "recommends" array leaves the buffers empty, and empty strings are stored.
			String splitNames = names.length() > 0 ? names.substring(1) : "";
			String splitIds = ids.length() > 0 ? ids.substring(1) : "";
			// Reached only when the whole array parsed. A JSONException therefore leaves the
			// stored names and ids untouched, while the partly filled list is still returned.
			sp.setHotRecNames(splitNames);
			sp.setHotRecIds(splitIds);

		} catch (JSONException e) {
		}

		return list;

	}

	/**
	 * Same flow as analyseMoreRecListJsonArr, but it clears and fills the this-week recommendation
	 * cache.
	 */
	public ArrayList<DataItem> analyseWeekRecListJsonArr(String result,
			String font, Context mContext) {
		ArrayList<DataItem> list = new ArrayList<DataItem>();
		try {
			if (result != null) {
				DBManager.getInstance().deleFromThisWeekRecCache(mContext,
						"complex".equals(font), "old");
			}
			JSONObject object = new JSONObject(result);
			JSONArray recommendsArray = object.getJSONArray("recommends");
			for (int i = 0; i < recommendsArray.length(); i++) {
				JSONObject recommendObject = recommendsArray.getJSONObject(i);
				int goodFlag = i + 1;
				String goodType = String.valueOf(goodFlag);
				String title = recommendObject.optString("title");
				String key = recommendObject.optString("key");
				DataItem item = new DataItem(null, title, goodType, key, null,
						null, font, "old", null, null, null, null, null);
				DBManager.getInstance().insert2ThisWeekRecCache(mContext, item);
				list.add(item);
			}

		} catch (JSONException e) {
		}

		return list;

	}

	/**
	 * Parses the "randompages" array. The look cache is cleared for the font without the "old"
	 * argument, and items pass null where the other lists pass "old".
	 */
	public ArrayList<DataItem> analyseLookListJsonArr(String result,
			String font, Context mContext) {
		ArrayList<DataItem> list = new ArrayList<DataItem>();
		try {
			if (result != null) {
				DBManager.getInstance().deleFromLookCache(mContext,
						"complex".equals(font));
			}
			JSONObject object = new JSONObject(result);
			JSONArray randompagesArray = object.getJSONArray("randompages");
			for (int i = 0; i < randompagesArray.length(); i++) {
				JSONObject recommendObject = randompagesArray.getJSONObject(i);
				int goodFlag = i + 1;
				String goodType = String.valueOf(goodFlag);
				String title = recommendObject.optString("title");
				String key = recommendObject.optString("key");
				DataItem item = new DataItem(null, title, goodType, key, null,
						null, font, null, null, null, null, null, null);
				DBManager.getInstance().insert2LookCache(mContext, item);
				list.add(item);
			}
		} catch (JSONException e) {
		}

		return list;

	}

	/**
	 * Parses "commentslist" for one article and caches each comment. The article key is passed
	 * first to every DataItem, so all rows are tied to that key.
	 */
	public ArrayList<DataItem> analyseCommentsListJsonArr(String result,
			String font, Context mContext, boolean isRefreshing, String key) {

		// This delete runs before the empty-font fallback below. An empty font therefore passes
		// false as the complex flag, whatever the stored language setting is.
		if (isRefreshing && result != null && key != null) {
			DBManager.getInstance().deleFromArticleCommentsCache(mContext,
					"complex".equals(font), key);
		}

		// A null or empty font falls back to the stored language preference, so comment items
		// never carry an empty font.
		if (TextUtils.isEmpty(font)) {
			boolean isComplexFont = SharePrefUtil.getInstance(mContext)
					.isComplexLanguage();
			if (isComplexFont) {
				font = "complex";
			} else {
				font = "simple";
			}
		}
		ArrayList<DataItem> list = new ArrayList<DataItem>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray randompagesArray = object.getJSONArray("commentslist");
			for (int i = 0; i < randompagesArray.length(); i++) {
				JSONObject recommendObject = randompagesArray.getJSONObject(i);
				String commentsId = recommendObject.optString("cid");
				String comment_user = recommendObject.optString("user"); // 评论人的用户名
				String user = recommendObject.optString("time"); // 评论时间
				String comment = recommendObject.optString("content"); // 评论的内容
				String title = recommendObject.optString("parent");
				String title_user = recommendObject.optString("toUser"); // 被回复人的用户名

				// The time string, held in user, goes in the eighth position and the commenter's
				// name goes in the last. The parent text takes the fifth position.
				DataItem item = new DataItem(key, title_user, comment,
						commentsId, title, null, font, user, null, null, null,
						null, comment_user);

				DBManager.getInstance().insert2ArticleCommentsCache(mContext,
						item);
				list.add(item);
			}

		} catch (JSONException e) {
		}

		return list;
	}

	/**
	 * Success means access_token is present and not JSON null. On failure, the first entry of the
	 * "error" array supplies the text sent with what 6. A missing or empty array throws, is
	 * swallowed, and no message is sent.
	 */
	public boolean analyseRegisterJsonArr(String result, Context mContext,
			UIHandler mHandler) {
		boolean isSuccess = false;
		try {
			JSONObject json = new JSONObject(result);
			JSONObject jsonObject = null;
			String error = "";
			isSuccess = !json.isNull("access_token");
			if (isSuccess) {
				String token = json.optString("access_token");
				String token_time = json.optString("access_token_time");
				String userName = json.optString("username");
				String login_token = json.optString("login_token");

				// Long.valueOf throws NumberFormatException for a missing or non-numeric
				// access_token_time. That is not a JSONException, so it reaches the caller.
				long tokenTime = Long.valueOf(token_time);

				UserData userData = new UserData(userName, null, null, null,
						null, null, login_token, token, null, tokenTime);
			} else {
				Message ms = Message.obtain();
				JSONArray array = json.getJSONArray("error");
				jsonObject = array.getJSONObject(0);
				error = jsonObject.optString("error");
				ms.what = 6;
				ms.obj = error;
				mHandler.sendMessage(ms);
			}

		} catch (JSONException e) {
		}
		return isSuccess;
	}

	/**
	 * Success depends only on the "success" key being present and non-null, not on its value.
	 * Sends what 7 with the email or what 8 with the error text. Invalid JSON sends no message and
	 * returns false.
	 */
	public boolean analysePasswordForgetJsonArr(String mBackResult,
			UIHandler mHandler) {

		boolean isSuccess = false;

		Message ms = Message.obtain();
		try {
			JSONObject result = new JSONObject(mBackResult);

			isSuccess = !result.isNull("success");
			if (!isSuccess) {
				String error = result.optString("error");
				ms.what = 8;
				ms.obj = error;
			} else {
				ms.what = 7;
				String email = result.optString("email");
				ms.obj = email;
			}
			mHandler.sendMessage(ms);

		} catch (JSONException e) {

		}
		return isSuccess;
	}

	/**
	 * Unlike the other result parsers, this always sends a message. Invalid JSON leaves status
	 * null, which counts as failure and sends what 11 with a null obj. Only the exact text
	 * "success" counts as success.
	 */
	public boolean analyseFeedbackJson(String mBackResult, UIHandler mHandler) {

		String status = null;
		String message = null;
		try {
			JSONObject result = new JSONObject(mBackResult);

			status = result.optString("status");

			message = result.optString("message");

		} catch (JSONException e) {
		}

		boolean isSuccess = false;
		if (TextUtils.isEmpty(status)) {
			isSuccess = false;
		} else {
			isSuccess = status.equals("success") ? true : false;

		}
		Message msg = Message.obtain();
		if (isSuccess) {
			msg.what = 10;
		} else {
			msg.obj = message;
			msg.what = 11;
		}
		mHandler.sendMessage(msg);

		return isSuccess;
	}

	/**
	 * Reads user.email from the response and stores it in preferences only when it is non-empty. A
	 * missing "user" object leaves the stored email unchanged.
	 */
	public boolean analyseGetEmailJson(Context mContext, String mBackResult) {
		boolean isSuccess = false;
		String email = null;
		JSONObject jsonObject;
		try {
			// If "user" is absent, optJSONObject returns null and the email stays null.
			jsonObject = new JSONObject(mBackResult).optJSONObject("user");
			email = jsonObject != null ? jsonObject.optString("email") : null;
			Log.e("", "邮箱   " + email);

			if (!TextUtils.isEmpty(email)) {
				SharePrefUtil.getInstance(mContext).saveUserEmail(email);
			}
		} catch (JSONException e) {

		}
		isSuccess = email != null ? email.equals("success") ? true : false
				: false;
		return isSuccess;
	}

	/**
	 * Applies the results of one watch or unwatch request to a single DataItem; isChecked is true
	 * when adding a favorite. Every array entry acts on that same item. The favorites-changed
	 * broadcast goes out only when the whole array parsed.
	 */
	public void analyseFavorJsonArr(String json, Context mContext,
			DataItem data, boolean isChecked) {
		try {
			JSONObject object = new JSONObject(json);
			JSONArray watchArray = object.getJSONArray("watch");
			for (int i = 0; i < watchArray.length(); i++) {
				JSONObject watchObject = watchArray.getJSONObject(i);
				int errorno = watchObject.optInt("errorno");
				String key = watchObject.optString("key");
				switch (errorno) {
				// Codes 10101 and 10001 count as a failure only when the entry names a key. An
				// entry with an empty key is ignored.
				case 10101:
				case 10001:
					if (!TextUtils.isEmpty(key)) {
						favorFailure(mContext, data, isChecked);
					}
					break;
				case 10103: // 用户已经watch该页面
				// Codes 0 and 10103 are treated alike. An add clears the failure mark and stores
				// the item through CollectArticleBean, and a removal deletes the local row.
				case 0:

					if (isChecked) {
						data.setFavorFail(null);
						CollectArticleBean.add(data);

					} else {

						DBManager.getInstance().deleFromFavorFroum(mContext,
								data);
					}
					break;
				// This code only matters for a removal, which deletes the local row; for an add
				// the entry is ignored.
				case 10102: // 用户未watch该页面
					if (!isChecked) {
						DBManager.getInstance().deleFromFavorFroum(mContext,
								data);
					}
					break;
				default:
					break;
				}

			}
			Intent intent = new Intent("com.garvirel.android.wiki.favor_data_change");
			mContext.sendBroadcast(intent);
		} catch (JSONException e1) {
		}
	}

	/**
	 * 处理收藏同步请求的结果，并按结果更新或删除本地收藏
	 */
	public void analyseSyncFavorJsonArr(String json, Context mContext,
			ArrayList<DataItem> allFavorFroum, String favor_flag,
			boolean isChecked, boolean lastSyncRecord) {
		// The i-th watch entry is paired with the i-th element of allFavorFroum, so the response
		// must list pages in the order the items were sent. If the list is non-empty but shorter
		// than the array, get(i) throws IndexOutOfBoundsException, which this catch does not
		// cover.
		try {
			JSONObject object = new JSONObject(json);
			JSONArray watchArray = object.getJSONArray("watch");
			DataItem dataItem = null;

			// Read once, so every item confirmed in this batch is assigned to the same user name.
			String mUserName = WFUserBean.getUserName();
			for (int i = 0; i < watchArray.length(); i++) {
				JSONObject watchObject = watchArray.getJSONObject(i);
				int errorno = watchObject.optInt("errorno");
				String key = watchObject.optString("key");
				String status = watchObject.optString("status");

				switch (errorno) {
				case 10102: // 用户未watch该页面
					// An empty allFavorFroum skips all local changes. The broadcast below is still
					// sent when lastSyncRecord is set.
					if (allFavorFroum.size() > 0) {
						dataItem = allFavorFroum.get(i);
						if (!isChecked) {
							DBManager.getInstance().deleFromFavorFroum(
									mContext, dataItem);
						}

					}

					break;
				case 10103: // 将对应的本地数据的user更新为当前用户名，并清除失败标记
				case 0:
					if (allFavorFroum.size() > 0) {
						dataItem = allFavorFroum.get(i);
						if (isChecked) {
							dataItem.setUser(mUserName);
							dataItem.setFavorFail(null);
							DBManager.getInstance().updateFavorHasSync(
									mContext, dataItem);

						} else {
							DBManager.getInstance().deleFromFavorFroum(
									mContext, dataItem);
						}
					}
					break;

				default:
					break;
				}
			}
			// 只在最后一条同步记录处理完后发送广播
			if (lastSyncRecord) {
				Intent intent = null;
				// Checked and unchecked syncs send different broadcast actions, so listeners can
				// tell an add batch from a removal batch.
				if (isChecked) {
					intent = new Intent("com.garvirel.android.wiki.update_to_server");
				} else {
					intent = new Intent("com.garvirel.android.wiki.favor_data_change");
				}
				mContext.sendBroadcast(intent);
			}
			Log.e("analyseSyncFavorJsonArr", "intent");

		} catch (JSONException e) {
		}
	}

	/**
	 * Collects each "url" of the "images" array in order. An entry without a url adds "", since
	 * optString returns an empty string for missing keys. A parse failure returns the URLs
	 * gathered so far.
	 */
	public ArrayList<String> analyseOfflineImg(String json){
		ArrayList<String> list = new ArrayList<String>();
		JSONObject object;
		try {
			object = new JSONObject(json);
			JSONArray imagesArray = object.getJSONArray("images");
			for(int i=0;i<imagesArray.length();i++){
				JSONObject image = imagesArray.getJSONObject(i);
				String imgUrl = image.optString("url");
				if( null !=imgUrl){
					list.add(imgUrl);
				}
				
			}
		} catch (JSONException e1) {}

		
		return list;
	}
	/**
	 * Replaces all local favorites with the server's "watchlist". It builds one item per entry,
	 * owned by the current user and tagged with "complex" or "simple" from mIsComplexFont.
	 */
	public void analyseSyncFavorFromServerJsonArr(String json,
			Context mContext, String favor_flag, boolean mIsComplexFont) {

		String mUserName = WFUserBean.getUserName();

		try {
			String text = null;
			if (mIsComplexFont) {
				text = "complex";
			} else {
				text = "simple";
			}
			JSONObject object = new JSONObject(json);
			JSONArray watchlistArray = object.getJSONArray("watchlist");
			if (json != null) {
				// All local favorites are deleted once the watchlist array has been read. If the
				// JSON fails before that, the local list is kept and no broadcast is sent.
				DBManager.getInstance().deleAllFavor(mContext);
			}
			for (int i = 0; i < watchlistArray.length(); i++) {

				// The deletion has already happened by this point. A JSONException on a later
				// entry leaves only the earlier entries stored and sends no broadcast.
				JSONObject watchListObject = watchlistArray.getJSONObject(i);
				String title = watchListObject.optString("title");
				String id = watchListObject.optString("key");
				// 从服务端同步到客户端时，添加标签（多个）
				JSONArray labelJsonArray = watchListObject
						.optJSONArray("category");
				StringBuffer labelBuffer = new StringBuffer();
				// A missing category gives a null array, which the loop condition checks before
				// each length call. For example, ["a","b"] builds "a,b,", which the trim below
				// turns into "a,b".
				for (int j = 0; labelJsonArray != null && j < labelJsonArray.length(); j++) {
					// 服务端返回的所有标签
					Object temp_label = labelJsonArray.get(j);
					if (temp_label != null) {
						labelBuffer.append(temp_label).append(",");
					}
				}
				// Each label is followed by a comma, so the last character is trimmed. An empty
				// "category" array gives an empty label.
				String label = labelBuffer.length() > 0 ? labelBuffer.substring(0,
						labelBuffer.length() - 1) : "";

				DataItem favorData = null;
				String favorImgCacheFlag = null;
				// 有对应的离线html缓存时记录其路径
				String htmlFilePath = WFCommonUtil.getFilePath()
						+ "html/"
						+ fileNameGenerator.generate(HttpUtil
								.key2Url(mIsComplexFont, id));
				// When the cached file exists, the item keeps its path and gets the "on" image
				// cache flag; otherwise both stay null.
				File htmlCacheFile = new File(htmlFilePath);
				if (!htmlCacheFile.exists()) {
					htmlFilePath = null;
				} else {
					favorImgCacheFlag = "on";
				}

				favorData = new DataItem(null, title, null, id, null,
						htmlFilePath, text, null, favorImgCacheFlag, label,
						null, null, mUserName);
				// Goes through CollectArticleBean.add, the same path analyseFavorJsonArr uses for
				// a confirmed add.
				CollectArticleBean.add(favorData);
			}
			// Sent only after every entry parsed and was added.
			Intent intent = new Intent("com.garvirel.android.wiki.update_from_server");
			mContext.sendBroadcast(intent);
		} catch (JSONException e) {
		}
	}

	/**
	 * For a failed add, marks the item "favorFail", clears its cancel-failure mark and updates the
	 * row. For a failed removal, deletes the local row anyway.
	 */
	private void favorFailure(Context mContext, DataItem data,
			boolean isChecked) {
		if (isChecked) {
			data.setFavorFail("favorFail");
			data.setCancelFavorFail(null);
			DBManager.getInstance().updateFavorFail(mContext, data);
		} else {
			DBManager.getInstance().deleFromFavorFroum(mContext, data);
		}
	}

	/**
	 * Parses an array of article bodies that arrive Base64-encoded. The raw JSON text of each
	 * object, with content still encoded, is cached under its id.
	 */
	public ArrayList<NewsContentInfo> analyseNewsContentInfoArray(String json,
			Context mContext) {

		ArrayList<NewsContentInfo> list = new ArrayList<NewsContentInfo>();

		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String id = jsonObject.optString("id");
				// Base64.decode throws IllegalArgumentException on bad input, which is not caught
				// here. A missing content gives "", which decodes to an empty array.
				byte[] contentBase64 = Base64.decode(
						jsonObject.optString("content"), Base64.DEFAULT);

				// 4000 is only the starting capacity; the buffer grows to fit larger bodies. The
				// bytes become text through the platform default charset.
				ByteArrayBuffer buffer = new ByteArrayBuffer(4000);
				buffer.append(contentBase64, 0, contentBase64.length);
				String content = new String(buffer.toByteArray(), 0,
						buffer.length());

				String content_url = jsonObject.optString("content_url");

				NewsContentInfo info = new NewsContentInfo(id, content,
						content_url);
				if (info != null) {
					NewsCacheSharePref.getInstance(mContext)
							.setArticleContent(id, jsonObject.toString());

					list.add(info);
				}

			}

		} catch (JSONException e) {
		}
		return list;

	}

	/**
	 * Single-object form of analyseNewsContentInfoArray. It returns null when the text is not a
	 * JSON object.
	 */
	public NewsContentInfo analyseNewsContentInfo(String json,
			Context mContext) {

		NewsContentInfo info = null;

		try {

			JSONObject jsonObject = new JSONObject(json);

			String id = jsonObject.optString("id");
			byte[] contentBase64 = Base64.decode(
					jsonObject.optString("content"), Base64.DEFAULT);

			ByteArrayBuffer buffer = new ByteArrayBuffer(4000);
			buffer.append(contentBase64, 0, contentBase64.length);
			String content = new String(buffer.toByteArray(), 0,
					buffer.length());

			String content_url = jsonObject.optString("content_url");

			info = new NewsContentInfo(id, content, content_url);
			if (info != null) {

				NewsCacheSharePref.getInstance(mContext).setArticleContent(id,
						jsonObject.toString());
			}

		} catch (JSONException e) {
		}
		return info;

	}

	/**
	 * Each outer element holds an id and a "topics_articles" list. getString returns that list as
	 * JSON text, which is parsed again. Articles from every element go into one list. Any missing
	 * field stops parsing, keeping what was already added.
	 */
	public ArrayList<TopicsArticlesInfo> analyseTopicsRecInfo(String json,
			Context mContext) {

		ArrayList<TopicsArticlesInfo> list = new ArrayList<TopicsArticlesInfo>();

		try {
			JSONArray jsonArray = new JSONArray(json); // 根节点
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = (JSONObject) jsonArray.get(i); // 中间节点

				String topics_articles = jsonObject
						.getString("topics_articles"); // 主题list节点
				String id = jsonObject.getString("id");

				JSONArray jsonArr = new JSONArray(topics_articles);// 主题list节点

				for (int j = 0; j < jsonArr.length(); j++) {
					JSONObject job = jsonArr.getJSONObject(j);
					String title = job.getString("title");
					String newsId = job.getString("id");

					Log.e("TopicsArticlesInfo", title + "/n" + newsId);
					TopicsArticlesInfo info = new TopicsArticlesInfo(newsId,
							title);
					list.add(info);
				}

				if (list.size() != 0) {

					// The whole input json, not just this element, is cached under this element's
					// id.
					NewsCacheSharePref.getInstance(mContext)
							.setArticleTopicsInfo(id, json);
				}

			}

		} catch (JSONException e) {
		}
		return list;

	}

	/**
	 * Uses the same nested layout as analyseTopicsRecInfo, with "comment_recommend" lists. All ten
	 * comment fields are read with getString, so one missing field stops parsing at that comment.
	 */
	public ArrayList<CommentRecInfo> analyseCommentRecInfo(String json,
			Context mContext) {

		ArrayList<CommentRecInfo> list = new ArrayList<CommentRecInfo>();

		try {
			JSONArray jsonArray = new JSONArray(json); // 根节点
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = (JSONObject) jsonArray.get(i); // 中间节点

				String id = jsonObject.getString("id"); // 对应文章id
				String comment_recommend = jsonObject
						.getString("comment_recommend"); // 评论list节点

				JSONArray jsonArr = new JSONArray(comment_recommend);// 评论list节点

				for (int j = 0; j < jsonArr.length(); j++) {

					JSONObject job = jsonArr.getJSONObject(j);

					String commentId = job.getString("id");
					String content = job.getString("content");
					String createTime = job.getString("createtime");
					String article = job.getString("article");
					String article_id = job.getString("article_id");
					String user_id = job.getString("user_id");
					String username = job.getString("username");
					String avatar = job.getString("avatar");
					String article_image = job.getString("article_image");
					String votes = job.getString("votes");
					CommentRecInfo info = new CommentRecInfo(commentId,
							content, createTime, article, article_id, user_id,
							username, avatar, article_image, votes);

					list.add(info);
				}

				if (list.size() != 0) {

					// As with topics, the whole response text is stored under each article id.
					NewsCacheSharePref.getInstance(mContext)
							.setArticleCommentRec(id, json);
				}

			}

		} catch (JSONException e) {
		}
		return list;

	}

	/**
	 * Caches each article object's JSON under its id. The id list is stored only for a home flip
	 * with a non-empty idsList and a position other than 130. The key is the position as text:
	 * position 5 stores idsList under "5".
	 */
	public void analyseNewsInfoJsonArr(String jsonArr, Context mContext,
			int currentPosition, String idsList, boolean ifFlip,
			boolean is_home) {
		try {
			JSONArray jsonArray = new JSONArray(jsonArr);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String id = jsonObject.getString("id");

				NewsCacheSharePref.getInstance(mContext).setArticleInfo(id,
						jsonObject.toString());

			}

			if (is_home && idsList.length() != 0 && ifFlip) {
				if (currentPosition != 130) {

					String positionString = currentPosition + "";
					NewsCacheSharePref.getInstance(mContext).setArticleIdList(
							positionString, idsList);

				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Caches each status object under its id. The id list is saved only when ifFlip is set,
	 * idsList is non-empty and currentPosition is 120, under the key "120".
	 */
	public void analyseNewsStatusJsonArr(String jsonArr, Context mContext,
			int currentPosition, String idsList, boolean ifFlip) {
		try {
			JSONArray jsonArray = new JSONArray(jsonArr);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String id = jsonObject.getString("id");

				NewsCacheSharePref.getInstance(mContext).setArticleStatus(id,
						jsonObject.toString());

			}

			if (ifFlip && idsList.length() != 0 && ifFlip) {
				if (currentPosition == 120) {

					String positionString = currentPosition + "";
					NewsCacheSharePref.getInstance(mContext).setArticleIdList(
							positionString, idsList);

				}
			}
		} catch (JSONException e) {
		}

	}

	/**
	 * Caches each article object as analyseNewsInfoJsonArr does and returns its image URLs, thumb
	 * before original for each article, skipping empty ones. Both image keys must exist; otherwise
	 * parsing stops and the URLs gathered so far are returned.
	 */
	public ArrayList<String> analyseOfflineNewsInfoJsonArr(String jsonArr,
			Context mContext) {
		ArrayList<String> mImgUrlList = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONArray(jsonArr);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String id = jsonObject.getString("id");

				String imagethumb = jsonObject.getString("imagethumb");
				String originalImg = jsonObject.getString("imageoriginal");

				if (imagethumb != null && !"".equals(imagethumb)) {
					mImgUrlList.add(imagethumb);
				}

				if (originalImg != null && !"".equals(originalImg)) {
					mImgUrlList.add(originalImg);
				}

				NewsCacheSharePref.getInstance(mContext).setArticleInfo(id,
						jsonObject.toString());

			}

			return mImgUrlList;
		} catch (JSONException e) {
			return mImgUrlList;
		}
	}

	/**
	 * Missing fields become "" through optString, so null is returned only when the text is not a
	 * JSON object.
	 */
	public NewsStatus analyseNewsStatus(String json) {

		NewsStatus status = null;

		try {

			JSONObject jsonObject = new JSONObject(json);

			String id = jsonObject.optString("id");
			String comments = jsonObject.optString("comments");
			String votes = jsonObject.optString("votes");
			String favorite = jsonObject.optString("favorites");

			status = new NewsStatus(id, comments, votes, favorite);

		} catch (JSONException e) {

		}

		return status;

	}

	/**
	 * Only source is optional and stays null when absent. Any other missing field makes getString
	 * throw, and null is returned. The arguments not taken from the JSON are passed as null or
	 * false.
	 */
	public NewsInfo analyseNewsInfo(String json) {
		NewsInfo newsItem = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			String id = jsonObject.getString("id");
			String source = null;
			if (jsonObject.has("source")) {
				source = jsonObject.getString("source");
			}

			String imageThumb = jsonObject.getString("imagethumb");

			String imageOriginal = jsonObject.getString("imageoriginal");
			String title = jsonObject.getString("title");
			String summary = jsonObject.getString("summary");

			String createtime = jsonObject.getString("createtime");

			String user_name = jsonObject.getString("user_name");
			String avatar = jsonObject.getString("avatar");
			newsItem = new NewsInfo(id, source, imageThumb, imageOriginal, title,
					summary, createtime, user_name, null, null, avatar, false,
					false);
		} catch (JSONException e) {

		}

		return newsItem;
	}

}
