/*
 * Keeps an ordered list of URL strings with no duplicates in a single lazily created instance;
 * exit empties the list.
 */
package com.garvirel.android.wiki.bean;

import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class HtmlMgr extends Application {   
	
	private static HtmlMgr htmlMgr = null;
	public List<String> htmlUrls = new LinkedList<String>();
		/**
		 * The instance is made with plain new, so it is a separate object from any Application
		 * instance the platform creates.
		 */
		public static synchronized HtmlMgr getInstance() {
			if (null == htmlMgr) {
				htmlMgr = new HtmlMgr();
			}
			return htmlMgr;
		}
		
	/**
	 * Null and duplicate URLs are skipped, and contains scans the whole list.
	 */
	public void addHtml(String url){
		if(null != url){
			if(!htmlUrls.contains(url))
				htmlUrls.add(url);
		}
	}
	/**
	 * Removes the first matching entry and prints to standard output.
	 */
	public void delHtml(String url){
		if(htmlUrls.contains(url)){
			htmlUrls.remove(url);
			System.out.println("Delete!");
		}
	}
	
	public void exit(){
		htmlUrls.clear();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
}
