/*
 * Holds one answer of a question: its id and its text. It can be created empty and filled through
 * setters.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** The answer to a question of a round. */
public class XMGameAnswerDetailBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String answer_id;
	private String content;

	public XMGameAnswerDetailBean() {
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
