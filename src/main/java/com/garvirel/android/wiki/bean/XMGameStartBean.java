/*
 * Carries one started round as four strings with plain accessors. Nothing converts life or time to
 * numbers, so any arithmetic on them needs the caller to parse the text first. A field never set
 * stays null.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** A started round of the game: its id, detail, lives and time. */
public class XMGameStartBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String play_id;
	private String play_detail;
	private String life;
	private String time;

	public XMGameStartBean() {
	}

	public String getPlay_id() {
		return play_id;
	}

	public void setPlay_id(String play_id) {
		this.play_id = play_id;
	}

	public String getPlay_detail() {
		return play_detail;
	}

	public void setPlay_detail(String play_detail) {
		this.play_detail = play_detail;
	}

	public String getLife() {
		return life;
	}

	public void setLife(String life) {
		this.life = life;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
