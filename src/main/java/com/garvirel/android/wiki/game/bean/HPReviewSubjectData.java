/*
 * Carries one review of a question as strings: the question's id, a key, whether it passes, a
 * reason and a comment.
 */
package com.garvirel.android.wiki.game.bean;

import java.io.Serializable;

/** A review or report of a question (agree flag, reason, comment). */
public class HPReviewSubjectData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String questionId;
	private String key;
	/**
	 * A string, not a boolean; this class puts no limit on its values.
	 */
	private String isPass;
	private String reason;
	private String comment;

	public HPReviewSubjectData() {
	}

	/**
	 * Arguments go in field order: questionId, key, isPass, reason, comment; each is stored as
	 * given, null included.
	 */
	public HPReviewSubjectData(String questionId, String key, String isPass, String reason, String comment) {
		this.questionId = questionId;
		this.key = key;
		this.isPass = isPass;
		this.reason = reason;
		this.comment = comment;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getIsPass() {
		return isPass;
	}

	public void setIsPass(String isPass) {
		this.isPass = isPass;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
