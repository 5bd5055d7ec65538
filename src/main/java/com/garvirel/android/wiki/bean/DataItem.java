/*
 * Holds one list row as thirteen string slots. The fields are public, so callers can set them
 * directly as well as through the getters and setters. Only some slots have setters, and count and
 * time have no getter at all.
 */
package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/**
 * One row of the old client's lists (home, themes, recommendations, comments, favourites); the
 * callers fill the positional slots by the list's kind.
 */
public class DataItem implements Serializable {
	/**
	 * A fixed id, so serialized rows stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String imageUrl;
	public String title;
	public String content;
	public String id;
	public String count;
	public String path;
	public String font;
	public String time;
	public String offline;
	public String label;
	public String favorFail;
	public String cancelFavorFail;
	public String user;

	/**
	 * All thirteen parameters are Strings, so arguments passed in the wrong order still compile
	 * and land silently in the wrong slots; the order is imageUrl, title, content, id, count,
	 * path, font, time, offline, label, favorFail, cancelFavorFail, user.
	 */
	public DataItem(String imageUrl, String title, String content, String id, String count, String path,
			String font, String time, String offline, String label, String favorFail, String cancelFavorFail,
			String user) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.content = content;
		this.id = id;
		this.count = count;
		this.path = path;
		this.font = font;
		this.time = time;
		this.offline = offline;
		this.label = label;
		this.favorFail = favorFail;
		this.cancelFavorFail = cancelFavorFail;
		this.user = user;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getFavorFail() {
		return favorFail;
	}

	public String getCancelFavorFail() {
		return cancelFavorFail;
	}

	public String getContent() {
		return content;
	}

	public String getFont() {
		return font;
	}

	public String getOffline() {
		return offline;
	}

	/**
	 * offline, path, label, user and both favourite failure flags are the slots that can change
	 * after construction through setters.
	 */
	public void setOffline(String offline) {
		this.offline = offline;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}

	public String getLabel() {
		return label;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setFavorFail(String favorFail) {
		this.favorFail = favorFail;
	}

	public void setCancelFavorFail(String cancelFavorFail) {
		this.cancelFavorFail = cancelFavorFail;
	}
}
