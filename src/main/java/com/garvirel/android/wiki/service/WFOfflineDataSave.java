/*
 * Writes server data into offline storage: favorites JSON becomes one FavoriteBean record per
 * watchlist entry, and home-list JSON is stored as raw bytes in the HTTP cache under the caller's
 * key.
 */
package com.garvirel.android.wiki.service;

import com.garvirel.android.wiki.bean.FavoriteBean;
import com.dramerix.http.cache.WFHttpCacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线数据存储
 */
public class WFOfflineDataSave {
	
	
	/**
	 * 收藏类表数据存储
	 */
	public static void saveFavorList(String json){
		 JSONArray array;
		try {
			// getJSONArray throws when watchlist is missing; the exception is caught and nothing
			// is saved.
			array = new JSONObject(json).getJSONArray("watchlist");
			 //更新列表数据
	    	for(int i=0;i<array.length();i++){
	    		JSONObject jsonObject = array.getJSONObject(i);
	    		String title = jsonObject.optString("title");
	    		String key = jsonObject.optString("key");
	    		JSONArray labelArray = jsonObject.optJSONArray("category");
	    		
	    		
	    		StringBuffer tempLabel = new StringBuffer();
	    		// Categories are joined with commas, e.g. ["a","b"] gives "a,b" once the trailing
	    		// comma is cut; a missing or empty category array gives "".
	    		for(int j=0;labelArray != null && j<labelArray.length();j++){
	    			Object labelobject = labelArray.get(j);
	    			if(labelobject != null){
	    				tempLabel.append(labelobject).append(",");
	    			}
	    		}
	    		
	    		// 去掉末尾的逗号
	    		String label = tempLabel.length() > 0 ? tempLabel.substring(0, tempLabel.length()-1) : "";
	    		FavoriteBean bean = new FavoriteBean();
				bean.setKey(key);
				bean.setCategory(label);
				bean.setOperationType(true);
				bean.setSyncStatus(true);
				bean.setTitle(title);
				// Each record is saved marked as synced, since it came from the server.
				FavoriteBean.save(bean);//保存数据库记录
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 首页推荐词条数据存储
	 */
	public static void saveHomeList(String json,String key){
        // getBytes uses the platform default charset.
        byte[] bt = json.getBytes();
        // 直接把数据存储到缓存
        WFHttpCacheManager.save(bt, key);
	}
}
