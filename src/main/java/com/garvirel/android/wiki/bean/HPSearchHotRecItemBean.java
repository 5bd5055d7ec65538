/*
 * A bean holding four strings for one row near the search box: type, title, key and url. It has a
 * no-arg constructor and a getter and setter per field, so it can be created empty and filled
 * property by property.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A hot search word, or an entry or ad shown with them. */
public class HPSearchHotRecItemBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String type;
	private String title;
	private String key;
	private String url;

	public HPSearchHotRecItemBean() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
