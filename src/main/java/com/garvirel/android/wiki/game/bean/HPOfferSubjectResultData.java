/*
 * Holds what comes back for an offered question: its id plus the key and title of an entry.
 */
package com.garvirel.android.wiki.game.bean;

import java.io.Serializable;

/** The answer to an offered question: its id and an entry found for it. */
public class HPOfferSubjectResultData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are public, so they can be read or set directly as well as through the accessors
	 * below.
	 */
	public String question_id;
	public String key;
	public String title;

	public HPOfferSubjectResultData() {
	}

	public HPOfferSubjectResultData(String question_id, String key, String title) {
		this.question_id = question_id;
		this.key = key;
		this.title = title;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
