/*
 * Pairs an article id with its title for a topic list, both Strings carried through Java
 * serialization; the empty constructor leaves both null until set.
 */
package com.garvirel.android.wiki.detail.bean;

import java.io.Serializable;

/** An article of a news topic. */
public class TopicsArticlesInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String title;

	public TopicsArticlesInfo() {
	}

	public TopicsArticlesInfo(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
