package com.garvirel.android.wiki.bean;

import java.io.Serializable;

/** A page of the reading history: its key (URL), title and time of the visit. */
public class HistoryBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String title;
	private String time;

	/**
	 * Key and title are fixed once made; only the visit time can change later.
	 */
	public HistoryBean(String key, String title, String time) {
		this.key = key;
		this.title = title;
		this.time = time;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
