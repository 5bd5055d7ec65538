package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;

/** What the WeChat login hands to the login and bind calls (its property names are the request keys). */
public class WXInfoBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Property names are sent as request keys, so renaming a field changes the request.
	 */
	private String openid;
	private String nickname;
	private String unionid;
	private String weixin_token;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setWeixin_token(String weixin_token) {
		this.weixin_token = weixin_token;
	}
}
