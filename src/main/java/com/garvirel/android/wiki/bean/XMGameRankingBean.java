/*
 * Holds one ranking row as three text fields with plain getters and setters. Nothing is parsed or
 * checked, so a value never set stays null and any numeric use of score needs parsing first.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A row of the game ranking. */
public class XMGameRankingBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String rand;
	private String username;
	private String score;

	public XMGameRankingBean() {
	}

	public String getRand() {
		return rand;
	}

	public void setRand(String rand) {
		this.rand = rand;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
