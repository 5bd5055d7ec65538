/*
 * Carries one question a user offers, as plain strings: its text, the right answer and three wrong
 * answers, each with a getter and setter.
 */
package com.garvirel.android.wiki.game.bean;

import java.io.Serializable;

/** A question offered by the user: subject, right answer and three wrong ones. */
public class HPOfferSubjectData implements Serializable {
	/**
	 * Fixed so that, under Java serialization, a saved or passed instance still reads back after
	 * fields are added, as long as the value stays 1.
	 */
	private static final long serialVersionUID = 1L;
	private String subject;
	private String rightAnswer;
	private String firstWrongAnswer;
	private String secondWrongAnswer;
	private String thirdWrongAnswer;

	public HPOfferSubjectData() {
	}

	/**
	 * Arguments go in field order: subject, right answer, then the first, second and third wrong
	 * answers; nothing is checked, so null is stored as given.
	 */
	public HPOfferSubjectData(String subject, String rightAnswer, String firstWrongAnswer, String secondWrongAnswer, String thirdWrongAnswer) {
		this.subject = subject;
		this.rightAnswer = rightAnswer;
		this.firstWrongAnswer = firstWrongAnswer;
		this.secondWrongAnswer = secondWrongAnswer;
		this.thirdWrongAnswer = thirdWrongAnswer;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public String getFirstWrongAnswer() {
		return firstWrongAnswer;
	}

	public void setFirstWrongAnswer(String firstWrongAnswer) {
		this.firstWrongAnswer = firstWrongAnswer;
	}

	public String getSecondWrongAnswer() {
		return secondWrongAnswer;
	}

	public void setSecondWrongAnswer(String secondWrongAnswer) {
		this.secondWrongAnswer = secondWrongAnswer;
	}

	public String getThirdWrongAnswer() {
		return thirdWrongAnswer;
	}

	public void setThirdWrongAnswer(String thirdWrongAnswer) {
		this.thirdWrongAnswer = thirdWrongAnswer;
	}
}
