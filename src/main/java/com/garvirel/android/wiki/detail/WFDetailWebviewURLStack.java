/*
 * Keeps a history of page URLs in which the last entry is the current page. pop drops the current
 * page and returns the one below it, and isEmpty reports true at one entry or fewer, so the first
 * page is never popped. updateLanguage rewrites each stored URL between "/wiki/" and "/zh-tw/" to
 * match the language setting.
 */
package com.garvirel.android.wiki.detail;

import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;

import java.util.ArrayList;
import java.util.List;

public class WFDetailWebviewURLStack {
	
	private List<String> list;
	
	public WFDetailWebviewURLStack(){
		list = new ArrayList<String>();
	}
	
	
	public void push(String u){
		list.add(u);
	}
	
	public String pop(){
		String url = null;
		if(!isEmpty()){
			// With [a, b, c] this returns b and leaves [a, b].
			url = list.get(list.size()-2);
			list.remove(list.size()-1);
		}
		return url;
	}
	
	public boolean isEmpty(){
		if(list.size()<=1){
			return true;
		}
		return false;
	}
	
	public void destroy(){
		list.clear();
	}
	
	public void updateLanguage(){
		boolean bLanguage = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Language, false);
		for(int i=0 ;i<list.size() ;i++){
			String url = list.get(i);
			if(bLanguage){
				url = url.replaceAll("/wiki/", "/zh-tw/");
			}else{
				url = url.replaceAll("/zh-tw/", "/wiki/");
			}
			list.remove(i);
			list.add(i,url);
		}
	}
	
	
}
