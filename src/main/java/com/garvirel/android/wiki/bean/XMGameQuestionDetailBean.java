/*
 * Holds one question of a round: id, subject, code, the id of the wrongly chosen answer and the
 * list of answers. It implements Serializable directly, and each field has a getter and setter.
 */
package com.garvirel.android.wiki.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A question of a round with its answers, and the answer the user chose wrong. */
public class XMGameQuestionDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String question_id;
	private String subject;
	private String code;
	/**
	 * Null when no wrong answer is recorded; SubjectPlaybackAdapter shows its cross only when this
	 * is set.
	 */
	private String wrong_id;
	private ArrayList<XMGameAnswerDetailBean> answerlList;

	public XMGameQuestionDetailBean() {
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getWrong_id() {
		return wrong_id;
	}

	public void setWrong_id(String wrong_id) {
		this.wrong_id = wrong_id;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this bean.
	 */
	public ArrayList<XMGameAnswerDetailBean> getAnswerlList() {
		return answerlList;
	}

	public void setAnswerlList(ArrayList<XMGameAnswerDetailBean> answerlList) {
		this.answerlList = answerlList;
	}
}
