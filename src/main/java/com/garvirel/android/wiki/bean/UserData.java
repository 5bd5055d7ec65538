/*
 * Carries the values of one account request. All ten values are fixed by the constructor, and
 * there are no setters, so a changed request needs a new object.
 */
package com.garvirel.android.wiki.bean;

import org.apache.http.client.CookieStore;

/** What an account request of the old client sends (user, mail, cookies, tokens, text). */
public class UserData {
	private String userName;
	private String password;
	private String newPassword;
	private String email;
	private String verifyCode;
	/**
	 * The CookieStore reference is stored as given and getCookie returns that same object, so
	 * cookies added to it later show up here.
	 */
	private CookieStore cookie;
	private String loginToken;
	private String token;
	private String content;
	private long tokenTime;

	/**
	 * Most parameters are Strings, so swapping two of them compiles and goes unnoticed; keep the
	 * declared order.
	 */
	public UserData(String userName, String password, String newPassword, String email, String verifyCode,
			CookieStore cookie, String loginToken, String token, String content, long tokenTime) {
		this.userName = userName;
		this.password = password;
		this.newPassword = newPassword;
		this.email = email;
		this.verifyCode = verifyCode;
		this.cookie = cookie;
		this.loginToken = loginToken;
		this.token = token;
		this.content = content;
		this.tokenTime = tokenTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public String getEmail() {
		return email;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public CookieStore getCookie() {
		return cookie;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getToken() {
		return token;
	}

	public String getContent() {
		return content;
	}

	public long getTokenTime() {
		return tokenTime;
	}
}
