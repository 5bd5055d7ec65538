/*
 * Static request helpers for article data: each builds a URL from WFURLHelper, picks a cache
 * policy, sends a GET or POST through the WFBaseService helpers, parses the JSON reply into beans
 * and reports to a WFUICallBackHandle. Every handler follows one pattern. A raw-bytes success is
 * treated as a server error, and a transport failure is forwarded unchanged. A JSONObject reply is
 * read as an error bean, and only a JSONArray reply is turned into results. The home list alone
 * switches to an offline URL, and the home and banner URLs carry the language suffix from
 * getComplexUrlSuffix.
 */
package com.garvirel.android.wiki.service;

import android.content.Context;
import android.util.Log;

import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.WFArticle;
import com.garvirel.android.wiki.bean.WFBannerBean;
import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.detail.bean.CommentRecInfo;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.detail.bean.NewsStatus;
import com.garvirel.android.wiki.helper.WFServiceHelper;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.android.wiki.util.NetworkUtil;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.cache.WFHttpCacheManager;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFArticleService extends WFBaseService {
	
	/**
	 *	获取首页文章列表（无网络且无缓存时加载离线数据）
	 * 
	 * @param offset
	 * @param handle
	 */
	public static void Article_homeList(int offset,final WFUICallBackHandle handle) {
		// The suffix goes before the offset, e.g. with traditional script and offset 20 the URL
		// ends in "&variant=zh-tw&offset=20".
		String URLString = WFURLHelper.Note_getHomeListURLString() + getComplexUrlSuffix() + "&offset=" + offset;
		String OfflineURLString = "http://www.wiki-host.example/appwiki/article?width=100&num=20&offline=true" + getComplexUrlSuffix();
		Context mContext = WFHttpEnvironment.getContext();
		// The live URL is used when online, when that exact URL is already cached, or for any
		// offset past 19. For example, offline with no cache at offset 0 takes the offline branch,
		// but offline at offset 20 still requests the live URL.
		if(NetworkUtil.getInstance().isNetworkConnected(mContext) || WFHttpCacheManager.isExist(URLString) || (offset > 19) ){
			Log.e("TAG", "URLString  "+ URLString);
			WFHttpCachePolicy cachePolicy = null;
			// Only the first page uses ReturnCache_DidLoad; later pages use the default policy.
			if(offset == 0){
				cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
			}else{
				cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
			}
			WF_Base_GET(URLString,cachePolicy,new WFHttpResponseHandler(){
				@Override
				public void onSuccess(byte[] responseByte, boolean isCacheData) {
					// The base handling runs first, and then the caller is told the reply was not
					// usable JSON.
					super.onSuccess(responseByte, isCacheData);
					WFServiceHelper.handleServerException(handle);
				}
				
				@Override
				public void onFailure(Throwable error) {
					handle.onFailure(error);
				}

				@Override
				public void onSuccess(Object responseJSON, boolean isCacheData) {
					
					ArrayList<WFArticle> list = null;
					list = fillHomeData(handle, responseJSON, list);
					// list is null when the reply is not a JSONArray, and the handle then gets
					// a server failure instead of onSuccess.
					if(list == null){
						WFServiceHelper.handleServerException(handle);
						return;
					}
					handle.onSuccess(list, isCacheData);
				}
				
			});
		}else{
			// Fallback for the first pages with no network and no cached copy; the offline URL is
			// served from cache when present, otherwise loaded.
			WF_Base_GET(OfflineURLString,WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad,new WFHttpResponseHandler(){
				@Override
				public void onSuccess(byte[] responseByte, boolean isCacheData) {
					super.onSuccess(responseByte, isCacheData);
					WFServiceHelper.handleServerException(handle);
				}
				
				@Override
				public void onFailure(Throwable error) {
					handle.onFailure(error);
				}

				@Override
				public void onSuccess(Object responseJSON, boolean isCacheData) {
					
					ArrayList<WFArticle> list = null;
					list = fillHomeData(handle, responseJSON, list);
					if(list == null){
						WFServiceHelper.handleServerException(handle);
						return;
					}
					handle.onSuccess(list, isCacheData);
				
				}
				
			});
		}
	}
	
	public static void Action_bannerList(int width,final WFUICallBackHandle handle) {
		// The width is appended directly to the banner URL, followed by the language suffix.
		final String URLString = WFURLHelper.Note_getBannerURLString() + width+getComplexUrlSuffix();
		WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		WF_Base_GET(URLString, cachePolicy, new WFHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error) {
				handle.onFailure(error);
			}
			
			@Override
			public void onSuccess(byte[] responseByte, boolean isCacheData) {
				WFServiceHelper.handleServerException(handle);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean isCacheData) {
				// Anything other than a JSON array, including null, ends in onFailure(null).
				if (responseJSON != null && responseJSON instanceof JSONArray) {
					JSONArray tempJSONArray = (JSONArray)responseJSON;
					List<WFBaseBean> listItem = new ArrayList<WFBaseBean>();
					for (int i = 0; i < tempJSONArray.length(); i++) {
						JSONObject jsonObj;
						try {
							jsonObj = tempJSONArray.getJSONObject(i);
							WFBannerBean bean = (WFBannerBean)WFBannerBean.createBean(jsonObj, WFBannerBean.class);
							if(!bean.getType().equals("ad")){
								// Non-ad entries keep only the text after the last "/", so
								// "a/b/42" becomes "42"; a URL with no slash gives index -1 + 1 =
								// 0 and stays whole.
								bean.setUrl(bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1));
							}
							listItem.add(bean);
						} catch (JSONException e) {
							// A malformed entry is reported through onFailure and skipped, and the
							// remaining entries are still collected and delivered after the loop.
							handle.onFailure(e);
						}
					}
					handle.onSuccess(listItem,isCacheData);
				}else {
					handle.onFailure(null);
				}
			}
		});
	}
	
	/**
	 * 
	 * 获取url后缀设置（zh-cn,zh-tw...）
	 * @return
	 */
	public static String getComplexUrlSuffix(){
		// Reads the stored language preference through the shared HTTP environment context, so
		// that context must be set up before any request is built.
		Context context = WFHttpEnvironment.getContext();
		boolean isComplexFont = SharePrefUtil.getInstance(context).isComplexLanguage();
		// The traditional-script preference appends "&variant=zh-tw"; otherwise nothing is
		// appended.
		return isComplexFont ? "&variant=zh-tw" : "";	
	}
	
	
	/**
	 * Builds a new list from a JSON array and returns it. Any other reply, or null, returns the
	 * list argument unchanged, which both callers pass as null. An empty array gives an empty
	 * list.
	 */
	private static ArrayList<WFArticle> fillHomeData(
			final WFUICallBackHandle handle, Object responseJSON,
			ArrayList<WFArticle> list) {
		if(responseJSON!= null && responseJSON instanceof JSONArray){
			list = new ArrayList<WFArticle>();
			JSONArray jsonArray = (JSONArray)responseJSON;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj;
				try {
					jsonObj = (JSONObject)jsonArray.getJSONObject(i);
					WFArticle bean = (WFArticle)WFArticle.createBean(jsonObj, WFArticle.class);
					if(!bean.getType().equals("ad")){
						// Same trimming as the banners: non-ad URLs keep only their last path
						// segment.
						bean.setUrl(bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1));
					}
					list.add(bean);
				} catch (JSONException e) {
					// The bad element is left out and parsing goes on with the next one.
					handle.onFailure(null);
				}
			}
	}
	return list;
	}
	
	/**
	 * 获取最新文章的id
	 * @param offset
	 * @param count
	 * @param handle
	 */
	public static void Article_latestNewsList(int offset,int count,final WFUICallBackHandle handle){
		// The reply is a list of article ids, not article bodies.
		final String URLString = WFURLHelper.Article_getLatestNewsIds();
		WFHttpCachePolicy cachePolicy = null;
		// The first page may show cached ids at once; later pages use the default policy.
		if(offset == 0){
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		}else{
			cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		}
		Map<String, String> params = new HashMap<String, String>();
		// start and num are sent as decimal strings in the POST body.
		params.put("start", new StringBuilder(String.valueOf(offset)).toString());
		params.put("num", new StringBuilder(String.valueOf(count)).toString());
		WF_Base_POST(URLString, params,cachePolicy ,new WFHttpResponseHandler(){
			@Override
			public void onSuccess(byte[] responseByte, boolean isCacheData) {
				super.onSuccess(responseByte, isCacheData);
				WFServiceHelper.handleServerException(handle);
			}
			
			@Override
			public void onFailure(Throwable error) {
				handle.onFailure(error);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean isCacheData) {
				if(responseJSON != null){
					if(responseJSON instanceof JSONObject){
						// A JSONObject reply is only ever treated as an error. With an error field
						// it goes to onFailure, and without one it is still reported as a server
						// exception.
						GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean((JSONObject)responseJSON,
								GarviRelErrorBean.class);
						if(error != null && error.getError() != null){
							handle.onFailure(error);
						}else{
							WFServiceHelper.handleServerException(handle);
						}
					}else if(responseJSON instanceof JSONArray){
						StringBuffer articleIds = new StringBuffer();
						try {
							JSONArray array = (JSONArray)responseJSON;
							for(int i = 0; i < array.length(); i++){
								String newsId = array.getString(i);
								// Every id is followed by a comma, so ["12","34"] yields "12,34,"
								// and an empty array yields an empty string.
								articleIds.append(new StringBuilder(String.valueOf(newsId)).append(",").toString());
							}
							handle.onSuccess(articleIds.toString(), isCacheData);
						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);
						}
					}else{
						WFServiceHelper.handleServerException(handle);
					}
				}else{
					WFServiceHelper.handleServerException(handle);
				}
			}
			
		});
	}
	
	/**
	 * 获取推荐的数据（id获取）
	 * @param offset
	 * @param count
	 * @param handle
	 */
	public static void Article_recNewsList(int offset,int count,final WFUICallBackHandle handle){
		String URLString = WFURLHelper.Article_getRecNewsIds();
		// Recommendations always use the default policy, whatever the offset.
		WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		Map<String, String> params = new HashMap<String, String>();
		params.put("start", new StringBuilder(String.valueOf(offset)).toString());
		params.put("num", new StringBuilder(String.valueOf(count)).toString());
		WF_Base_POST(URLString, params,cachePolicy ,new WFHttpResponseHandler(){
			@Override
			public void onSuccess(byte[] responseByte, boolean isCacheData) {
				super.onSuccess(responseByte, isCacheData);
				WFServiceHelper.handleServerException(handle);
			}
			
			@Override
			public void onFailure(Throwable error) {
				handle.onFailure(error);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean isCacheData) {
				if(responseJSON != null){
					if(responseJSON instanceof JSONObject){
						GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean((JSONObject)responseJSON,
								GarviRelErrorBean.class);
						if(error != null && error.getError() != null){
							handle.onFailure(error);
						}else{
							WFServiceHelper.handleServerException(handle);
						}
					}else if(responseJSON instanceof JSONArray){
						StringBuffer articleIds = new StringBuffer();
						try {
							JSONArray array = (JSONArray)responseJSON;
							for(int i = 0; i < array.length(); i++){
								String newsId = array.getString(i);
								// Builds the same trailing-comma id string as the latest list,
								// e.g. "7,9,".
								articleIds.append(new StringBuilder(String.valueOf(newsId)).append(",").toString());
							}
							handle.onSuccess(articleIds.toString(), isCacheData);
						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);
						}
					}else{
						WFServiceHelper.handleServerException(handle);
					}
				}else{
					WFServiceHelper.handleServerException(handle);
				}
			}
			
		});
	}
	
	
	/**
	 * 获取新闻详情
	 * @param newsId
	 * @param isCache
	 * @param handle
	 */
	public static void Article_newsInfoList(final String newsId,final boolean isCache,final WFUICallBackHandle handle){
		// Ids longer than 100 characters make no request at all, so the handle receives no
		// callback.
		if(newsId.length() <= 100){
			// The id is appended straight after the base URL, followed by "&info=true".
			String URLString = new StringBuilder(String.valueOf(WFURLHelper.Article_getNewsInfo())).append(newsId).append("&info=true").toString();
			// Details are served from cache when present and fetched only otherwise.
			WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_ElseLoad;
			WF_Base_GET(URLString,cachePolicy,new WFHttpResponseHandler(){
				@Override
				public void onSuccess(byte[] responseByte, boolean isCacheData) {
					super.onSuccess(responseByte, isCacheData);
					WFServiceHelper.handleServerException(handle);
				}
			
				@Override
				public void onFailure(Throwable error) {
				handle.onFailure(error);
				}

				@Override
				public void onSuccess(Object responseJSON, boolean isCacheData) {
					if(responseJSON != null){
						if(responseJSON instanceof JSONObject){
							GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean((JSONObject)responseJSON,
									GarviRelErrorBean.class);
							if(error != null && error.getError() != null){
								handle.onFailure(error);
							}else{
								WFServiceHelper.handleServerException(handle);
							}
						}else if(responseJSON instanceof JSONArray){
							ArrayList<NewsInfo> lists = new ArrayList<NewsInfo>();
							try {
								JSONArray array = (JSONArray)responseJSON;
								for(int i = 0; i < array.length(); i++){
									JSONObject jsonObject = array.getJSONObject(i);
									NewsInfo bean = (NewsInfo)NewsInfo.createBean(jsonObject, NewsInfo.class);
									lists.add(bean);
								}
								// Each array element becomes one NewsInfo, in reply order.
								handle.onSuccess(lists, isCacheData);
							} catch (JSONException e) {
								WFServiceHelper.handleServerException(handle);
							}
						}else{
							WFServiceHelper.handleServerException(handle);
							}
				}else{
					WFServiceHelper.handleServerException(handle);
					}
			}
		});
	}
	}
	
	/**
	 * 获取文章统计状态
	 * @param newsId
	 * @param handle
	 */
	public static void Article_newsStatus(final String newsId,final WFUICallBackHandle handle){
		// Uses the same base URL as the details call, but with "&stats=true".
		String URLString = new StringBuilder(String.valueOf(WFURLHelper.Article_getNewsInfo())).append(newsId).append("&stats=true").toString();
		WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		WF_Base_GET(URLString,cachePolicy,new WFHttpResponseHandler(){
			@Override
			public void onSuccess(byte[] responseByte, boolean isCacheData) {
				super.onSuccess(responseByte, isCacheData);
				WFServiceHelper.handleServerException(handle);
			}
		
			@Override
			public void onFailure(Throwable error) {
			handle.onFailure(error);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean isCacheData) {
				if(responseJSON != null){
					if(responseJSON instanceof JSONObject){
						GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean((JSONObject)responseJSON,
								GarviRelErrorBean.class);
						if(error != null && error.getError() != null){
							handle.onFailure(error);
						}else{
							WFServiceHelper.handleServerException(handle);
						}
					}else if(responseJSON instanceof JSONArray){
						try {
							JSONArray array = (JSONArray)responseJSON;
							NewsStatus bean = null;
							// Only the last element's NewsStatus is kept, so an empty array passes
							// null to onSuccess.
							for(int i = 0; i < array.length(); i++){
								JSONObject jsonObject = array.getJSONObject(i);
								bean = (NewsStatus)NewsStatus.createBean(jsonObject, NewsStatus.class);
							}
							handle.onSuccess(bean, isCacheData);
						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);
						}
					}else{
						WFServiceHelper.handleServerException(handle);
						}
			}else{
				WFServiceHelper.handleServerException(handle);
				}
		}
	});
}
	
	/**
	 * 获取评论列表
	 * @param newsId
	 * @param offset
	 * @param handle
	 */
	public static void Article_newsComments(String newsId,int offset,final WFUICallBackHandle handle){
		// The page size is fixed at 10, so offset 20 gives "&start=20&num=10".
		final String count = "10";
		String URLString = new StringBuilder(String.valueOf(WFURLHelper.Article_getNewsCommentsList())).append(newsId).append("&").append("start=").append(offset).append("&num=").append(count).toString();
		WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_ReturnCache_DidLoad;
		WF_Base_GET(URLString,cachePolicy,new WFHttpResponseHandler(){
			@Override
			public void onSuccess(byte[] responseByte, boolean isCacheData) {
				super.onSuccess(responseByte, isCacheData);
				WFServiceHelper.handleServerException(handle);
			}
		
			@Override
			public void onFailure(Throwable error) {
			handle.onFailure(error);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean isCacheData) {
				if(responseJSON != null){
					if(responseJSON instanceof JSONObject){
						GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean((JSONObject)responseJSON,
								GarviRelErrorBean.class);
						if(error != null && error.getError() != null){
							handle.onFailure(error);
						}else{
							WFServiceHelper.handleServerException(handle);
						}
					}else if(responseJSON instanceof JSONArray){
						try {
							JSONArray array = (JSONArray)responseJSON;
							ArrayList<CommentRecInfo> lists = new ArrayList<CommentRecInfo>();
							for(int i = 0; i < array.length(); i++){
								JSONObject jsonObject = array.getJSONObject(i);
								CommentRecInfo bean = (CommentRecInfo)CommentRecInfo.createBean(jsonObject, CommentRecInfo.class);
								lists.add(bean);
							}
							handle.onSuccess(lists, isCacheData);
						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);
						}
					}else{
						WFServiceHelper.handleServerException(handle);
						}
				}else{
					WFServiceHelper.handleServerException(handle);
					}
				}
	});
}
	
	/**
	 * 提交评论
	 * @param newsId
	 * @param comment
	 * @param handle
	 */
	public static void submitNewsComment(String newsId,String comment,final WFUICallBackHandle handle){
		// The comment is posted with article_id and content through the security-token variant of
		// the POST helper.
		String URLString = WFURLHelper.Article_getReplyComments();
		// The default policy is used here rather than a cache-returning one.
		WFHttpCachePolicy cachePolicy = WFHttpCachePolicy.WFAsyncCachePolicyType_Default;
		Map<String, String> params = new HashMap<String, String>();
		params.put("article_id", newsId);
		params.put("content", comment);
		WF_Base_POST_SecurityToken(URLString, params,cachePolicy ,new WFHttpResponseHandler(){
			@Override
			public void onSuccess(byte[] responseByte, boolean isCacheData) {
				super.onSuccess(responseByte, isCacheData);
				WFServiceHelper.handleServerException(handle);
			}
		
			@Override
			public void onFailure(Throwable error) {
			handle.onFailure(error);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean isCacheData) {
				if(responseJSON != null){
					if(responseJSON instanceof JSONObject){
						GarviRelErrorBean error = (GarviRelErrorBean)GarviRelErrorBean.createBean((JSONObject)responseJSON,
								GarviRelErrorBean.class);
						if(error != null && error.getError() != null){
							handle.onFailure(error);
						}else{
							WFServiceHelper.handleServerException(handle);
						}
					}else if(responseJSON instanceof JSONArray){
						try {
							// Stays null when the array is empty, and that null is what onSuccess
							// receives.
							JSONObject jsonObject = null;
							JSONArray array = (JSONArray)responseJSON;
							for(int i = 0; i < array.length(); i++){
								// Only the last object in the array is passed on.
								jsonObject = array.getJSONObject(i);
							}
							handle.onSuccess(jsonObject, isCacheData);
						} catch (JSONException e) {
							WFServiceHelper.handleServerException(handle);
						}
					}else{
						WFServiceHelper.handleServerException(handle);
					}
				}else{
					WFServiceHelper.handleServerException(handle);
				}
			}
			
		});
	}	
}
