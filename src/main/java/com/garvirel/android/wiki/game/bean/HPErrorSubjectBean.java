/*
 * Holds one question from the wrong-answer or collected lists: the question's id, the ids of its
 * wrong and collected records, its text and a creation time.
 */
package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A question the user answered wrong or collected. */
public class HPErrorSubjectBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String question_id;
	private String wrong_id;
	private String collect_id;
	private String subject;
	/**
	 * Kept as the text given; nothing here parses or checks it as a time.
	 */
	private String createtime;

	public HPErrorSubjectBean() {
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getWrong_id() {
		return wrong_id;
	}

	public void setWrong_id(String wrong_id) {
		this.wrong_id = wrong_id;
	}

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
