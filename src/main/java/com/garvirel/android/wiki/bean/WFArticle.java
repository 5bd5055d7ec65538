/*
 * Holds one article's type, title, url, image and content. It has a no-arg constructor and a
 * getter and setter per field, so it can be filled property by property.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** An article of the old home lists. */
public class WFArticle extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String type;
	private String title;
	private String url;
	private String image;
	private String content;

	public WFArticle() {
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
