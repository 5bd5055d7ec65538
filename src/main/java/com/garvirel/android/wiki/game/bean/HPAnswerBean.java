/*
 * Holds one answer of a question as an id and its text, both strings set and read through plain
 * accessors.
 */
package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** An answer of a question. */
public class HPAnswerBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String content;

	public HPAnswerBean() {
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
}
