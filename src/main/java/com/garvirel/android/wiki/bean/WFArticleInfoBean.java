/*
 * Holds one entry's key, id, time, comment and vote counts, and an update flag. The two static
 * methods store and load a bean through WFHttpCacheManager under the prefix plus the entry key, so
 * one bean is kept per key.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.dramerix.http.cache.WFHttpCacheManager;

/** Counts and update time of an entry, kept per key in the cache; bUpdate marks a newer version on the server. */
public class WFArticleInfoBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String key;
	private String id;
	private String time;
	private int comments;
	private int votes;
	private boolean bUpdate;

	public WFArticleInfoBean() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getVotes() {
		return votes;
	}

	public void setVotes(int votes) {
		this.votes = votes;
	}

	public boolean isbUpdate() {
		return bUpdate;
	}

	public void setbUpdate(boolean bUpdate) {
		this.bUpdate = bUpdate;
	}

	/**
	 * Keeps these entries apart from others in the same cache; key "Foo" is stored as
	 * "WFArticleInfoBean_Foo".
	 */
	private static final String CACHE_PREFIX = "WFArticleInfoBean_";

	/**
	 * A null key is still concatenated, giving "WFArticleInfoBean_null".
	 */
	public static void save(String key, WFArticleInfoBean bean) {
		WFHttpCacheManager.saveObject(bean, CACHE_PREFIX + key);
	}

	/**
	 * The result is cast, so an object of another class stored under the same name throws
	 * ClassCastException here.
	 */
	public static WFArticleInfoBean get(String key) {
		return (WFArticleInfoBean) WFHttpCacheManager.readObject(CACHE_PREFIX + key);
	}
}
