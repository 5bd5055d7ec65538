/*
 * Parses a search response JSON string into two lists of SearchResultItem. matches is built from
 * an optional redirect object plus the matches array, and fullMatches from the fullMatches array.
 * The matches array takes precedence, so fullMatches is read only when matches is absent or null.
 * A string that fails to parse leaves both lists empty.
 */
package com.garvirel.android.wiki.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult {
	/**
	 * Holds the result of isNull, so it is true when the JSON has no redirect member or that
	 * member is null, and false when a redirect entry was read.
	 */
	private boolean redirect;
	
	private List<SearchResultItem> matches = new ArrayList<SearchResultItem>();
	private List<SearchResultItem> fullMatches= new ArrayList<SearchResultItem>();
	
	public SearchResult(String json){
		JSONObject matchesJson = null;
		try {
			matchesJson = new JSONObject(json);
			redirect = matchesJson.isNull("redirect");
			// The redirect entry is added before the loop over the matches array, so it comes
			// first in matches.
			if (!redirect) {
				JSONObject jsonObject = null;
				jsonObject = matchesJson.optJSONObject("redirect");
				String title = jsonObject.optString("title");
				String key = jsonObject.optString("key");
				// Kept when either title or key is non-empty; content is not read for redirect or
				// matches items.
				if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(key)) {
					
					SearchResultItem item = new SearchResultItem(title, key, null);
					
					matches.add(item);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
			
		if(matchesJson != null && !matchesJson.isNull("matches")){
			
			JSONArray matchesJsonArray = matchesJson.optJSONArray("matches");
			
			for (int i = 0; i < matchesJsonArray.length(); i++) {
				try {
					// An element that throws is logged and skipped, and the loop goes on with the
					// next index.
					JSONObject jsonObject = (JSONObject) matchesJsonArray.get(i);
					String title = jsonObject.optString("title");
					String key = jsonObject.optString("key");
					
					if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(key)) {
						
						SearchResultItem item = new SearchResultItem(title, key, null);
						
						matches.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		
		}else if(matchesJson != null && !matchesJson.isNull("fullMatches")){

			JSONArray matchesJsonArray = matchesJson.optJSONArray("fullMatches");
			
			for (int i = 0; i < matchesJsonArray.length(); i++) {
				try {
					JSONObject jsonObject = (JSONObject) matchesJsonArray
							.get(i);
					String title = jsonObject.optString("title");
					String key = jsonObject.optString("key");
					String content = jsonObject.optString("content");

					// Here an item is dropped only when title, key and content are all empty.
					if (TextUtils.isEmpty(title) && TextUtils.isEmpty(key)
							&& TextUtils.isEmpty(content)) {
						// do nothing
					} else {

						SearchResultItem item = new SearchResultItem(title,
								key, content);

						fullMatches.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public boolean getRedirect() {
		return this.redirect;
	}
	
	/**
	 * Returns the value just assigned.
	 */
	public boolean setRedirect(boolean redirect) {
		return this.redirect = redirect;
	}
	
	public List<SearchResultItem> getMatches() {
		return this.matches ;
	}
	
	public void setMatches(List<SearchResultItem> matches) {
		this.matches = matches;
	}
	
	public List<SearchResultItem> getFullMatches() {
		return this.fullMatches;
	}
	
	public void setFullMatches(List<SearchResultItem> fullMatches) {
		this.fullMatches = fullMatches;
	}
	
}
