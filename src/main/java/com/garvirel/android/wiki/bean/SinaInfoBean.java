/*
 * Carries three string values, uid, nickname and weibo_token, in private fields with plain getters
 * and setters, and inherits everything else from WFBaseBean; toString lists all three values on
 * one bracketed line.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

public class SinaInfoBean extends WFBaseBean {

	private String uid;
	private String nickname;
	private String weibo_token;

	private static final long serialVersionUID = 1L;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getWeibo_token() {
		return weibo_token;
	}

	public void setWeibo_token(String weibo_token) {
		this.weibo_token = weibo_token;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public String toString() {
		return "SinaInfoBean [uid=" + uid + ", nickname=" + nickname
				+ ", weibo_token=" + weibo_token + "]";
	}
}
