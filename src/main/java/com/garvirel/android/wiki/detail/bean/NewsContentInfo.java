/*
 * Carries a news article's body as an id, the content text and a content_url, all Strings, through
 * Java serialization; public fields and accessors share the same state, and the empty constructor
 * leaves all three null.
 */
package com.garvirel.android.wiki.detail.bean;

import java.io.Serializable;

/** The content of a news article. */
public class NewsContentInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String content;
	public String content_url;

	public NewsContentInfo() {
	}

	public NewsContentInfo(String id, String content, String content_url) {
		this.id = id;
		this.content = content;
		this.content_url = content_url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}
}
