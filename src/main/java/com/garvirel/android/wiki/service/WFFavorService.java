/*
 * Synchronizes favorites between the local FavoriteBean store and the server. Favor_ListCollect
 * sends a caller-built key string in one collect or uncollect request and applies each result to
 * the matching local bean by position. Favor_FromServier fetches the full server list, clears
 * local favorites and saves every returned entry as synced. It then notifies through the handle,
 * or through a broadcast when there is no handle.
 */
package com.garvirel.android.wiki.service;

import android.content.Intent;

import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.helper.WFURLHelper;
import com.garvirel.android.wiki.service.base.WFBaseService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.dramerix.http.WFHttpCachePolicy;
import com.dramerix.http.WFHttpResponseHandler;
import com.dramerix.http.util.WFHttpEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 词条收藏接口处理类
 */
public class WFFavorService extends WFBaseService {
	
	/**
	 * 离线收藏-->在线(支持多词条)
	 */
	public static void Favor_ListCollect(final ArrayList<FavoriteBean> dataItemList,
			String mLocalFavorData,final boolean isChecked,final WFUICallBackHandle handle) {

		String URLString;
		// isChecked picks collect or uncollect for the whole batch.
		if(isChecked){
			URLString = WFURLHelper.Article_collect();
		}else{
			URLString = WFURLHelper.Article_unCollect();
		}
		
		Map<String, String> params = new HashMap<String, String>();
		
		// mLocalFavorData is sent unchanged as the key value; results are matched to dataItemList
		// by index, so the list must follow the order of the server's watch entries.
		params.put("key", mLocalFavorData);
		WFBaseService.WF_Base_POST_SecurityToken(
				URLString, 
				params,
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default, 
				new WFHttpResponseHandler() {
					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						handle.onFailure(t);
					}
					@Override
					public void onSuccess(Object responseJSON,
							boolean cache) {
						super.onSuccess(responseJSON,cache);
						if(responseJSON != null && responseJSON instanceof JSONObject){
							JSONObject object;
							try {
								object = (JSONObject) responseJSON;
								JSONArray array = object.optJSONArray("watch");
								if(array != null){
									for(int i = 0;i < array.length();i++){
		                        		   // getJSONObject throws JSONException on a non-object
		                        		   // entry, which ends in onFailure(null) after earlier
		                        		   // entries were already applied.
		                        		   JSONObject jsonObject = array.getJSONObject(i);
		                        		    int errorno = jsonObject.optInt("errorno");
		    	                            
		                        		    // Codes other than 10103, 0 and 10102 leave the bean
		                        		    // unchanged.
		                        		    switch (errorno) {
		                        		    case 10103: //已经收藏
		    	                                
		                        		    case 0://无错误信息表示整个操作都执行完成的
		                        		    	
		                        		    	// A non-empty dataItemList must hold at least as
		                        		    	// many beans as the watch array has entries, since
		                        		    	// get(i) uses the array index.
		                        		    	if (dataItemList.size() > 0) {
		                        		    	FavoriteBean mFavoriteBean = dataItemList.get(i);
		                        		    	// A collect marks the bean synced and updates it; an
		                        		    	// uncollect deletes it.
		                        		    	if(isChecked){
		                        					//更新sqlite 数据库
		                        		    		mFavoriteBean.setSyncStatus(true);
		                        		    		FavoriteBean.update(mFavoriteBean);
		                        		    		}else{
		                        		    			FavoriteBean.delete(mFavoriteBean.getKey());
		                        		    		}
		                        		    	}
		                        				break;
		                        				
		                        		    case 10102://离线情况下本地添加
		                        		    	
		    	                                if (dataItemList.size() > 0) {
		    	                                	FavoriteBean mFavoriteBean = dataItemList.get(i);
		    	                                	//剔除未收藏成功词条
		    	                                	if(!isChecked){
		    	                                		FavoriteBean.delete(mFavoriteBean.getKey());
		    	                                	}
		    	                                }
		    	                                break;
		                        		    }
									}
									// onSuccess fires once after the loop, with no arguments.
									handle.onSuccess();
								}else{
									// A reply without a watch array is reported as failure.
									handle.onFailure(null);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								handle.onFailure(null);
							}
                            
						}else{
							handle.onFailure(null);
						}
					}
			
		});
	}
	
	
	/**
	 * 词条搜藏信息拉取功能接口
	 * @param handle
	 */
	public static void Favor_FromServier(
			final WFUICallBackHandle handle) {
		//默认获取大陆简体，如果需要繁体中文则需要进行相应设置
		String URLString;
       //是否选择繁体中文的调试制
        boolean isComplexFont= WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language,false);
        URLString = WFURLHelper.Favor_FromServer();
        if (isComplexFont) {
        	// Appends the traditional variant when the language config is true; the config
        	// defaults to false.
        	URLString += "&variant=zh-tw";
        }
        
		WFBaseService.WF_Base_GET_SecurityToken(
				URLString, 
				WFHttpCachePolicy.WFAsyncCachePolicyType_Default, 
				new WFHttpResponseHandler() {
					
					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						// handle may be null in this method, so every callback is guarded.
						if (handle != null) {
							handle.onFailure(t);
						}
					}
					
					
					
					@Override
					public void onSuccess(Object responseJSON,
							boolean cache) {
						super.onSuccess(responseJSON,cache);
						if(responseJSON != null && responseJSON instanceof JSONObject){
							JSONObject object;
							try {
								object = (JSONObject) responseJSON;
								// getJSONArray throws when watchlist is missing, which jumps to
								// the catch before deleteAll, so local favorites survive such a
								// reply.
								JSONArray array =object.getJSONArray("watchlist");
								
								//暂时采取删除本地然后全部拉取覆盖
				 				FavoriteBean.deleteAll();
				                // From here the local favorites are replaced; a JSONException
				                // inside the loop leaves only the entries saved before it.
				                for(int i = 0;i < array.length();i++) {
				                     JSONObject jsonObject = array.getJSONObject(i);
				                     
				                     String title = jsonObject.optString("title");
				                     String key = jsonObject.optString("key");
				                           
				                     JSONArray labelArray =  jsonObject.optJSONArray("category");
				                     String label;
				                     StringBuffer tempLabel = new StringBuffer();
				                     // A missing category array leaves the label empty.
				                     for (int j = 0; labelArray != null && j < labelArray.length(); j++) {
				                         Object labelobject = labelArray.get(j);
				                         if (labelobject != null) {
				                             // Each item is followed by a comma. Example:
				                             // ["A","B"] builds "A,B," and the trim below gives
				                             // "A,B".
				                             tempLabel.append(labelobject);
				                             tempLabel.append(",");
				                         }
				                     }
				                     // 去掉末尾的逗号
				                     label = tempLabel.length() > 0 ? tempLabel.substring(0, tempLabel.length() - 1) : "";
				                    
				                     //更新sqlite 数据库
				                     FavoriteBean bean = new FavoriteBean();
				                     bean.setKey(key);
				                     bean.setCategory(label);
				                     // Server entries are stored as collected and already synced.
				                     bean.setOperationType(true);
				                     bean.setSyncStatus(true);
				                     bean.setTitle(title);
				                     
				                     FavoriteBean.save(bean);
				                            
				                }
								// With a null handle the result goes out as a broadcast.
								if (handle != null) {
									handle.onSuccess();
								}else {
									Intent intent = new Intent("com.garvirel.android.wiki.update_from_server");
									WFHttpEnvironment.getContext().sendBroadcast(intent);
								}
							} catch (JSONException e) {
								// With a null handle a failure is silent, and no broadcast is
								// sent.
								if (handle != null) {
									handle.onFailure(null);
								}
							}
						}else{
							// Null replies and replies that are not objects are reported like JSON
							// errors.
							if (handle != null) {
								handle.onFailure(null);
							}
						}
					}
			
		});
	}
}
