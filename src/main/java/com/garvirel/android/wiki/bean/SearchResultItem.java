/*
 * Holds one search hit's title, key and content. It can be built empty and filled through setters,
 * or built at once from all three values.
 */
package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/** A search hit: title, key and matched content. */
public class SearchResultItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String key;
	private String content;

	public SearchResultItem() {
	}

	public SearchResultItem(String title, String key, String content) {
		this.title = title;
		this.key = key;
		this.content = content;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
