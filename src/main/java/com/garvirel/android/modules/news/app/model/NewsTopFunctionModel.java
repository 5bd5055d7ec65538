/*
 * Holds a text label plus a resource id for a top function entry; resId stays 0 when the
 * one-argument constructor is used.
 */
package com.garvirel.android.modules.news.app.model;

public class NewsTopFunctionModel {

	private String content;
	private int resId;

	public NewsTopFunctionModel(String content) {
		this.content = content;
	}

	public NewsTopFunctionModel(String content, int resId) {
		this.content = content;
		this.resId = resId;
	}

	public String getContent() {
		return content;
	}

	public int getResId() {
		return resId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

}
