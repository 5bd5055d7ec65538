/*
 * Carries the openid, token and nickname from a QQ login. It has a no-arg constructor and a getter
 * and setter per field, so it can be created empty and filled field by field.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** What the QQ login hands to the bind calls. */
public class QQInfoBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String openid;
	private String qq_token;
	private String nickname;

	public QQInfoBean() {
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getQq_token() {
		return qq_token;
	}

	public void setQq_token(String qq_token) {
		this.qq_token = qq_token;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
