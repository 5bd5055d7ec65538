/*
 * Holds one game round's question data: a play_id string, a play_detail string and the questions
 * as a raw JSON array, each with a plain getter and setter.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

import org.json.JSONArray;

public class XMGameGetQuestionBean extends WFBaseBean{

	private static final long serialVersionUID = 7410404976261998869L;
	
	private String play_id;
	@SuppressWarnings("unused")
	private String play_detail;
	
	@SuppressWarnings({"unused", "rawtypes" })
	private JSONArray question;

	public String getPlay_id() {
		return play_id;
	}

	public void setPlay_id(String play_id) {
		this.play_id = play_id;
	}

	@SuppressWarnings("rawtypes")
	public JSONArray getQuestion() {
		return question;
	}

	public void setQuestion(@SuppressWarnings("rawtypes") JSONArray question) {
		this.question = question;
	}

	public String getPlay_detail() {
		return play_detail;
	}

	public void setPlay_detail(String play_detail) {
		this.play_detail = play_detail;
	}

}
