/*
 * Sends favor and unfavor requests for news article ids and applies each per-item result to the
 * local NewsInfo records, pulls the server's favorite list to rebuild local records, and pushes
 * locally pending favor changes in batches of 30. syncFavorDataToServer reads the pending cancel
 * and favor lists; dataDivide splits a list into batches; dataFavor joins each batch's ids and
 * calls Favor_ListCollect. Pending cancels are sent first, and the pending favors, held in a
 * static field, are sent from the callback of the last cancel batch. All batches of one pass are
 * issued in a single loop without waiting for each other; only the batch built last carries the
 * flag that ends the pass. Favor_FromServier fetches the favorite ids and hands them to
 * Article_newsInfoList, which replaces all local records with the returned articles.
 */
package com.garvirel.android.wiki.service;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFServiceHelper;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XMNewsFavorSyncService extends WFBaseService {

	/**
	 * 向服务器发送收藏的信息
	 * 
	 * @param dataItemList
	 * @param mLocalFavorData
	 * @param isChecked
	 *            true 收藏, false 取消收藏
	 * @param handle
	 */
	public static void Favor_ListCollect(
			ArrayList<NewsInfo> dataItemList,
			String mLocalFavorData,boolean isChecked,
			WFUICallBackHandle handle) {
		
		// The endpoint depends only on isChecked, so one call either favors or unfavors every id
		// in the batch.
		String URLString;
		if (isChecked) {
			URLString = WFURLHelper.Article_NewsCollectArticle();
		} else {
			URLString = WFURLHelper.Article_NewsUnCollectArticle();	
		}
		
		Map<String , String> params = new HashMap<String , String>();
		// All ids travel as one comma-joined "id" value, for example "5,9".
		params.put("id", mLocalFavorData);
		
		WF_Base_POST_SecurityToken(URLString, params ,WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){
			
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				handle.onFailure(error);
			}
			
			@Override
			public void onSuccess(Object responseJSON, boolean isFromCache) {
				super.onSuccess(responseJSON, isFromCache);
				
				// A null or non-array response reports failure with a null error, and no local
				// record changes.
				if(responseJSON != null && (responseJSON instanceof JSONArray)) {
					try {

						JSONArray responseArray =  (JSONArray) responseJSON;

						// 多条数据时结果嵌套在第一个JsonArray中
						if (dataItemList.size() > 1) {
							// With a single item, the top-level array itself holds the per-item
							// result objects.
							responseArray = responseArray.getJSONArray(0);
						}

						// Results are matched to dataItemList by position, and results beyond the
						// list's size are ignored.
						for (int i = 0; i < responseArray.length(); i++) {

							if (dataItemList.size() > i) {

								NewsInfo bean = dataItemList.get(i);

								JSONObject item = (JSONObject) responseArray
										.get(i);
								String success = item
										.optString("success");

								// An empty "success" field means the item carries an errorno, and
								// that code decides the local action.
								if (TextUtils.isEmpty(success)) {

									int errorno = item
											.optInt("errorno");
									switch (errorno) {
									// These codes are handled like a plain success: the record is
									// updated on favor and deleted on unfavor.
									case 0:
									case 10103:
									case 10501:
									{
										if (isChecked) {
											NewsInfo.update(bean.getId());
										} else {
											NewsInfo.delete(bean.getId());
										}
										break;
									}
									// For these codes only an unfavor deletes the local record,
									// and a favor leaves it as it was.
									case 10102:
									case 10502:
									{
										if (!isChecked) {
											NewsInfo.delete(bean.getId());
										}
										break;
									}

									// These codes also delete only on unfavor, and only when the
									// bean has a non-empty id.
									case 10001:
									case 10101:
									{
										if (!TextUtils.isEmpty(bean.getId())) {
											if (!isChecked) {
												NewsInfo.delete(bean.getId());
											}
										}
										break;
									}

									// Any other code leaves the local record untouched.
									default:
										break;

									}
								} else {
									// 收藏成功更新本地数据, 取消收藏成功删除本地数据
									if (isChecked) {
										NewsInfo.update(bean.getId());
									} else {
										NewsInfo.delete(bean.getId());
									}
								}

							}
						}

						// Success is reported once for the whole array, even when some items fell
						// to the default branch.
						handle.onSuccess();

					} catch (Exception e) {
						// Any exception, such as a failed cast or a missing nested array, is
						// reported as onFailure(null).
						e.printStackTrace();
						
						handle.onFailure(null);
					}
				}
				else {
					handle.onFailure(null);
				}
			}
		});
	}

	
	/**
	 * 从服务器获取收藏的文章列表
	 * 
	 * @param handle
	 */
	public static void Favor_FromServier(final WFUICallBackHandle handle) {
		
		// A successful response is expected to be a JSON array of article ids, while an object is
		// read as an error payload.
		String URLString = WFURLHelper.Article_NewsFavorArticle();
		WF_Base_GET_SecurityToken(URLString, WFHttpCachePolicy.WFAsyncCachePolicyType_Default, new WFHttpResponseHandler(){
			
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				handle.onFailure(error);
			}
			
			@Override
			public void onSuccess(Object responseJSON, boolean isFromCache) {
				
				if(responseJSON != null){
					if(responseJSON instanceof JSONObject){
						// If the object parses to an error bean with an error set, that bean is
						// passed on; otherwise the generic server-exception path is used.
						GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean((JSONObject) responseJSON, GarviRelErrorBean.class);
						if (error != null && error.getError() != null) {
							handle.onFailure(error);
						}
						else {
							WFServiceHelper.handleServerException(handle);
						}
					}
					else if(responseJSON instanceof JSONArray){
						
						// Each id is followed by a comma, so ["5","9"] gives "5,9," and the
						// trailing comma is kept for the info URL.
						StringBuffer articleIds = new StringBuffer();
						try {
							JSONArray responseArray = (JSONArray) responseJSON;
							
							for (int i = 0; i < responseArray.length(); i++) {

								String newsId = responseArray.getString(i);

								articleIds.append(new StringBuilder(
										String.valueOf(newsId)).append(",")
										.toString());

							}							
							// The handle is completed by Article_newsInfoList, not here, and an
							// empty array still sends a request with an empty id string.
							Article_newsInfoList(articleIds.toString(), handle);							
						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);;
						}
												
					}
					else {
						WFServiceHelper.handleServerException(handle);;						}
				}
				else {
					WFServiceHelper.handleServerException(handle);;
				}
				
			}
		});
	}
	
	public static void Article_newsInfoList(String articleIds, final WFUICallBackHandle handle) {
		
		// For example, ids "5,9," produce the getNewsInfo base followed by "5,9,&info=true".
		String URLString = new StringBuilder(String.valueOf(WFURLHelper.Article_getNewsInfo())).append(articleIds).append("&info=true").toString();
		
		// A cached response is returned when one exists; otherwise the request goes to the
		// network.
		WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad;
				
		WF_Base_GET(URLString, cachePolicy, new WFHttpResponseHandler() {
			
			@Override
			public void onSuccess(byte[] responseByte, boolean isFromCache) {
				super.onSuccess(responseByte, isFromCache);
				// A raw byte response that was not parsed as JSON is treated as a server
				// exception.
				WFServiceHelper.handleServerException(handle);
			}
			
			@Override
			public void onFailure(Throwable error) {
				handle.onFailure(error);
			}
			
			@Override
			public void onSuccess(Object responseJSON, boolean isFromCache) {
				
				if (responseJSON != null) {
					if (responseJSON instanceof JSONObject) {
						GarviRelErrorBean error = (GarviRelErrorBean) GarviRelErrorBean.createBean(
								(JSONObject) responseJSON, GarviRelErrorBean.class);
						if (error != null && error.getError() != null) {
							handle.onFailure(error);
						} else {
							WFServiceHelper.handleServerException(handle);
						}

					} else if (responseJSON instanceof JSONArray) {

						try {

							JSONArray responseArray = (JSONArray) responseJSON;
							// Every local record is removed first so that the store mirrors the
							// response; if a later item fails to parse, the deleted records stay
							// deleted and the server-exception path runs.
							NewsInfo.deleteAll();
							for (int i = 0; i < responseArray.length(); i++) {
								JSONObject jsonObject = responseArray
										.getJSONObject(i);
								NewsInfo bean = (NewsInfo) NewsInfo
										.createBean(jsonObject,
												NewsInfo.class);
								// Saved beans are marked as favored and already synced.
								bean.setOperationType(true);
								bean.setSyncStatus(true);
								NewsInfo.save(bean);
							}

							handle.onSuccess();

						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);
						}
					}
					else {
						WFServiceHelper.handleServerException(handle);
					}
				}
				else {
					WFServiceHelper.handleServerException(handle);
				}
				
			}
		});
	}


	/**
	 * Pending favor list, shared between syncFavorDataToServer and the dataFavor callback that
	 * starts the favor pass once the cancels finish; each sync call replaces it.
	 */
	private static ArrayList<NewsInfo> queryFromNoFavorFroum;
	/**
	 * 向服务器同步未同步的收藏数据, 30条作为一个组.
	 * 
	 * @param handler
	 */
	public static void syncFavorDataToServer(final WFUICallBackHandle handler) {

		

		ArrayList<NewsInfo> queryFromNoFavorFroumDelet = new ArrayList<NewsInfo>();
		// The list is reset before the check so that a later callback never sees a list left over
		// from an earlier sync.
		queryFromNoFavorFroum = new ArrayList<NewsInfo>();
		if (NewsInfo.hasSyncData()) {
			
			queryFromNoFavorFroum = NewsInfo.queryFavorFailedLists();
			queryFromNoFavorFroumDelet = NewsInfo
					.queryCancelFavorFailedLists();
			/**
			 * 先删除后添加数据.
			 */
			// 首先删除数据
			if (queryFromNoFavorFroumDelet.size() > 0) {

				// Only cancels are sent here; the pending favors follow from dataFavor's callback
				// after the last cancel batch succeeds.
				dataDivide(false,
						queryFromNoFavorFroumDelet, handler);

			}
			/**
			 * 没有删除数据后添加数据.
			 */
			else if (queryFromNoFavorFroum.size() > 0) {

				dataDivide(true,
						queryFromNoFavorFroum, handler);
			}
		} else {
			if (handler != null) {
				handler.onSuccess();
			}
		}

	}

	/**
	 * 
	 * 数据切分加载
	 * 
	 * @param isFavor
	 * @param dataItemList
	 * @param handler
	 */

	private static void dataDivide(final boolean isFavor,
			final ArrayList<NewsInfo> dataItemList,
			final WFUICallBackHandle handler) {

		// Up to 30 items go as a single batch that is already marked as the last one.
		if (dataItemList.size() <= 30) {

			StringBuffer mOperationFavorData = new StringBuffer();// 用以保存文章ID
			for (int i = 0; i < dataItemList.size(); i++) {
				NewsInfo mFavoriteBean = dataItemList.get(i);

				if (!TextUtils.isEmpty(mFavoriteBean.getId())) {
					mOperationFavorData.append(mFavoriteBean.getId()).append(
							",");
				}

			}
			dataFavor(isFavor, dataItemList, true, mOperationFavorData,
					handler);

		} else {
			// For example, 65 items give ceil(2.17) = 3 batches of 30, 30 and 5.
			final int syncNum = (int) Math
					.ceil((float) (dataItemList.size()) / 30);
			int remaining = syncNum;
			for (int i = 0; i < syncNum; i++) {
				ArrayList<NewsInfo> mTempFavorData = new ArrayList<NewsInfo>();
				StringBuffer mOperationFavorData = new StringBuffer();// 用以保存文章ID

				for (int j = 0; j < 30; j++) {

					final int position = i * 30 + j;
					if (dataItemList.size() > position) {
						
						NewsInfo mFavoriteBean = dataItemList.get(position);
						
						mTempFavorData.add(mFavoriteBean);
						
						if (!TextUtils.isEmpty(mFavoriteBean.getId())) {
							mOperationFavorData.append(mFavoriteBean.getId()).append(
									",");
						}

					}
					

				}

				// remaining reaches zero only on the final iteration, so only that batch is
				// flagged as the last.
				remaining--;
				if (remaining > 0) {
					dataFavor(isFavor, mTempFavorData, false,
							mOperationFavorData, handler);
				} else {
					dataFavor(isFavor, mTempFavorData, true,
							mOperationFavorData, handler);
				}

			}

		}
	}

	/**
	 * 数据收藏
	 * 
	 * @param isFavor
	 * @param dataItemList
	 * @param isLastSync
	 * @param mOperationFavorData
	 * @param handler
	 */

	private static void dataFavor(final boolean isFavor,
			final ArrayList<NewsInfo> dataItemList, final boolean isLastSync,
			StringBuffer mOperationFavorData, final WFUICallBackHandle handler) {

		// A failure in any batch is forwarded to the handler, while success acts only for the
		// batch flagged as last.
		WFUICallBackHandle callback =
				new WFUICallBackHandle() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						if (handler != null) {
							handler.onFailure(error);
						}

					}

					@Override
					public void onSuccess() {
						super.onSuccess();
						if (isLastSync) {

							if (isFavor) {

								if (handler != null) {

									handler.onSuccess();

								}

							}

							/**
							 * 取消收藏同步完成后再同步收藏.
							 */
							else {

								// After the last cancel batch, the queued favors are sent through
								// the same handler, whose own last batch calls handler.onSuccess.
								if (queryFromNoFavorFroum.size() > 0) {

									dataDivide(true, queryFromNoFavorFroum,
											handler);
								}

								else {
									if (handler != null) {

										handler.onSuccess();

									}
								}
							}

						}

					}

				};
		// A batch in which no item has an id sends nothing, and the sync moves on as after a
		// successful batch.
		if (mOperationFavorData.length() == 0) {
			callback.onSuccess();
			return;
		}
		// Drops the trailing comma, so "5,9," becomes "5,9".
		final String mLocalFavorData = mOperationFavorData.substring(0,
				mOperationFavorData.length() - 1);

		Favor_ListCollect(dataItemList, mLocalFavorData, isFavor, callback);

	}
}
