/*
 * Carries one question as loaded for its detail page: its title, right answer and description as
 * strings, and lists of its categories, wrong answers and linked entries.
 */
package com.garvirel.android.wiki.game.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A question as loaded for its detail page: title, right answer, description, categories, wrong answers and linked entries. */
public class HPSubjectDetailLoadData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String right;
	private String describe;
	/**
	 * The three lists stay null until set; the setters store and the getters return the caller's
	 * list itself, so changes made through either side show in both.
	 */
	private ArrayList<HPSubjectCategoryBean> categoryList;
	private ArrayList<HPAnswerBean> wrongAnswerList;
	private ArrayList<HPOfferSubjectBean> wikiList;

	public HPSubjectDetailLoadData() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public ArrayList<HPSubjectCategoryBean> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(ArrayList<HPSubjectCategoryBean> categoryList) {
		this.categoryList = categoryList;
	}

	public ArrayList<HPAnswerBean> getWrongAnswerList() {
		return wrongAnswerList;
	}

	public void setWrongAnswerList(ArrayList<HPAnswerBean> wrongAnswerList) {
		this.wrongAnswerList = wrongAnswerList;
	}

	public ArrayList<HPOfferSubjectBean> getWikiList() {
		return wikiList;
	}

	public void setWikiList(ArrayList<HPOfferSubjectBean> wikiList) {
		this.wikiList = wikiList;
	}
}
