/*
 * Identifies one question in the subject detail pager by its question id and the ids of its wrong
 * and collected records.
 */
package com.garvirel.android.wiki.game.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A question to show in the subject detail pager (its id and the wrong-answer record). */
public class HPSubjectDetailData extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String question_id;
	private String wrong_id;
	/**
	 * The same three ids as HPErrorSubjectBean, without its question text or creation time.
	 */
	private String collect_id;

	public HPSubjectDetailData() {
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
}
