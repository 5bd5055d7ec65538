/*
 * Stores one user-created question as six strings behind plain getters and setters. The two
 * counts, pass_num and nopass_num, are text like the rest, so a total or a ratio needs both parsed
 * first; for example "3" and "1" give four reviews in all. createtime is text too, and its format
 * is never checked.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A question the user created, with its review counts. */
public class XMGameUserCreateSubjectBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String question_id;
	private String type;
	private String subject;
	private String createtime;
	private String pass_num;
	private String nopass_num;

	public XMGameUserCreateSubjectBean() {
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getPass_num() {
		return pass_num;
	}

	public void setPass_num(String pass_num) {
		this.pass_num = pass_num;
	}

	public String getNopass_num() {
		return nopass_num;
	}

	public void setNopass_num(String nopass_num) {
		this.nopass_num = nopass_num;
	}
}
