/*
 * Holds the url, title, summary and namespace carried by one message. It has a no-arg constructor
 * and a getter and setter per field, so it can be created empty and filled property by property.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A message the detail page's script hands to the app. */
public class WFDetailWebviewMessageBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String url;
	private String title;
	private String summary;
	private String namespace;

	public WFDetailWebviewMessageBean() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
}
