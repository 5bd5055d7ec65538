/*
 * Holds the reply to one submitted answer, as isright, right, life, score, continue_right_num,
 * continue_right_score and play_detail. All of them are strings with plain accessors.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

public class XMGameSubmitBean extends WFBaseBean{

	private static final long serialVersionUID = 1L;
	/**
	 * isright is a String rather than a boolean, so callers compare its text instead of testing it
	 * directly.
	 */
	private String isright;
	private String right;
	private String life;
	private String score;
	private String continue_right_num;
	private String continue_right_score;
	/**
	 * play_detail also appears in XMGameGetQuestionBean, with the same name and type.
	 */
	private String play_detail;

	public String getIsright() {
		return isright;
	}

	public void setIsright(String isright) {
		this.isright = isright;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getLife() {
		return life;
	}

	public void setLife(String life) {
		this.life = life;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getContinue_right_num() {
		return continue_right_num;
	}

	public void setContinue_right_num(String continue_right_num) {
		this.continue_right_num = continue_right_num;
	}

	public String getContinue_right_score() {
		return continue_right_score;
	}

	public void setContinue_right_score(String continue_right_score) {
		this.continue_right_score = continue_right_score;
	}

	public String getPlay_detail() {
		return play_detail;
	}

	public void setPlay_detail(String play_detail) {
		this.play_detail = play_detail;
	}

}
