/*
 * Carries the result of a rush round as ten string fields: play_id, score, right, avarage_time,
 * three experience parts, level, current_experience and up_experience, each with a plain getter
 * and setter. Every value is a String, so a caller has to parse scores or experience before doing
 * arithmetic with them. Any field not yet set reads as null.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

public class XMGameRushResultBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;

	private String play_id;
	private String score;
	private String right;
	private String avarage_time;
	/**
	 * basic_experience, score_experience and record_experience are stored separately, and nothing
	 * in this bean adds them together.
	 */
	private String basic_experience;
	private String score_experience;
	private String record_experience;
	private String level;
	private String current_experience;
	/**
	 * Like every field here, this is null until its setter is called.
	 */
	private String up_experience;

	public String getPlay_id() {
		return play_id;
	}

	public void setPlay_id(String play_id) {
		this.play_id = play_id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getAvarage_time() {
		return avarage_time;
	}

	public void setAvarage_time(String avarage_time) {
		this.avarage_time = avarage_time;
	}

	public String getBasic_experience() {
		return basic_experience;
	}

	public void setBasic_experience(String basic_experience) {
		this.basic_experience = basic_experience;
	}

	public String getScore_experience() {
		return score_experience;
	}

	public void setScore_experience(String score_experience) {
		this.score_experience = score_experience;
	}

	public String getRecord_experience() {
		return record_experience;
	}

	public void setRecord_experience(String record_experience) {
		this.record_experience = record_experience;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCurrent_experience() {
		return current_experience;
	}

	public void setCurrent_experience(String current_experience) {
		this.current_experience = current_experience;
	}

	public String getUp_experience() {
		return up_experience;
	}

	public void setUp_experience(String up_experience) {
		this.up_experience = up_experience;
	}

}
