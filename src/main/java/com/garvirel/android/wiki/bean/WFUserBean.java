/*
 * Keeps the logged-in user's tokens, username and registered mobile. save writes a bean both as a
 * serialized object under kWFCache_SharePrefences_User and through SharePrefUtil.setTokenInfo, and
 * getUser reads that object back. Each static getter prefers the stored object and falls back to
 * SharePrefUtil only when no object is stored, so writes should go through save to keep both
 * stores in step. isLogin and isLoginValid combine these reads to decide whether a user counts as
 * signed in and whether the token time has passed.
 */
package com.garvirel.android.wiki.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.util.ACache;
import com.garvirel.android.wiki.util.SharePrefUtil;
import com.dramerix.http.cache.WFSharePrefencesManager;
import com.dramerix.http.util.WFHttpEnvironment;

public class WFUserBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String access_token;
	/**
	 * Compared by isLoginValid with the current time in epoch seconds; 0 is what clearUserInfo
	 * writes, and isLoginValid rejects it.
	 */
	private long access_token_time;
	private String username;
	private String login_token;
	private String registerMobile;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public long getAccess_token_time() {
		return access_token_time;
	}

	public void setAccess_token_time(long access_token_time) {
		this.access_token_time = access_token_time;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRegisterMobile() {
		return registerMobile;
	}

	public void setRegisterMobile(String registerMobile) {
		this.registerMobile = registerMobile;
	}

	public String getLogin_token() {
		return login_token;
	}

	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}

	/**
	 * Blanks both tokens and the token time on the stored user, if any, then writes a new bean to
	 * SharePrefUtil that keeps only the username and mobile already held there, so the fallback
	 * store loses the tokens as well.
	 */
	public static void clearUserInfo() {
		WFUserBean user = getUser();
		if (user != null) {
			user.setAccess_token(null);
			user.setAccess_token_time(0l);
			user.setLogin_token(null);
			save(user);
		}
		WFUserBean wfuser = new WFUserBean();
		wfuser.setAccess_token(null);
		wfuser.setAccess_token_time(0l);
		wfuser.setLogin_token(null);
		SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
		String username = util.getUserName();
		String mobile = util.getMobile();
		wfuser.setUsername(username);
		wfuser.setRegisterMobile(mobile);
		util.setTokenInfo(wfuser);
	}

	/**
	 * Updates both stores, so the object read by getUser and the SharePrefUtil fallback agree.
	 */
	public static void save(WFUserBean user) {

		WFSharePrefencesManager.saveObject(user,
				WFKeyValueManager.kWFCache_SharePrefences_User);
		SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
		util.setTokenInfo(user);
	}

	public static WFUserBean getUser() {

		WFUserBean user = (WFUserBean) WFSharePrefencesManager
				.readObject(WFKeyValueManager.kWFCache_SharePrefences_User);
		return user;
	}

	/**
	 * Returns exactly what getUser returns, null included, and does not check the bean's contents.
	 */
	public static WFUserBean isUserValid() {

		WFUserBean user = getUser();
		if (user == null) {
			user = null;
		}
		return user;
	}

	/**
	 * Uses the stored object's access_token even when it is null; SharePrefUtil is consulted only
	 * when no object is stored.
	 */
	public static String getToken() {

		WFUserBean user = getUser();
		String token = null;
		if (user != null) {
			token = user.access_token;
		}else{
			SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
			token = util.getToken();
		}
		return token;
	}

	/**
	 * Same fallback rule as getToken, applied to the login token.
	 */
	public static String getLoginToken() {
		WFUserBean user = getUser();
		String token = null;
		if (user != null) {
			token = user.login_token;
		}else{
			SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
			token = util.getLoginToken();
		}
		return token;
	}

	public static String getUserName() {
		WFUserBean user = getUser();
		String username = null;
		if (user != null) {
			username = user.getUsername();
		} else {
			SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
			username = util.getUserName();
		}
		return username;
	}
	
	/**
	 * Same fallback rule as getToken; returns 0 only when the chosen store holds 0.
	 */
	public static long getAccessTokenTime() {
		WFUserBean user = getUser();
		long token_time = 0;
		if (user != null) {
			token_time = user.getAccess_token_time();
		}else{
			SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
			token_time = util.getTokenTime();
		}
		return token_time;
	}
	
	public static String getMobile() {
		WFUserBean user = getUser();
		String mobile = null;
		if (user != null) {
			mobile = user.getRegisterMobile();
		}else{
			SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
			mobile = util.getMobile();
		}
		return mobile;
	}
	
	/**
	 * Starts from true. With a stored user, it is false only when the username or access_token is
	 * empty; without one, it checks SharePrefUtil's username and token instead.
	 */
	public static boolean isLogin() {
		WFUserBean user = getUser();
		Log.e("WFUserBean", "user  "+user);
		boolean result = true;
		if (user == null) {
			SharePrefUtil util = SharePrefUtil.getInstance(WFHttpEnvironment.getContext());
			String username =util.getUserName();
			String token = util.getToken();
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
				result = false;
			}else{
				result = true;
			}
		} else {
			if (TextUtils.isEmpty(user.getUsername())
					|| TextUtils.isEmpty(user.getAccess_token())) {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Valid only when a stored user exists and the token time is non-zero and not yet passed. With
	 * a token time of 1000, it returns true at a current time of 999 or 1000 seconds and false at
	 * 1001. With no stored object it returns false, even if SharePrefUtil holds a time.
	 */
	public static boolean isLoginValid(){
		WFUserBean user = getUser();
		long mTokenTime = getAccessTokenTime();
		boolean result = false;
		if (user != null && mTokenTime != 0 ) {
			
			long mCurrentTimeSeconds = System.currentTimeMillis() / 1000;
			if (mTokenTime != 0 && mCurrentTimeSeconds > mTokenTime) {
				result = false;
			}else{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Copies the mobile cached under registerPhone in the wiki_ACache cache onto the stored user;
	 * nothing happens when that value is empty or no user is stored.
	 */
	public static void saveMobileHasCache(Context context) {
		ACache mCache = ACache.creat(context, "wiki_ACache");
		if (mCache != null) {
			String mobile = mCache.getAsString("registerPhone");
			if (!TextUtils.isEmpty(mobile)) {
				WFUserBean mUser = getUser();
				if (mUser != null) {
					mUser.setRegisterMobile(mobile);
					WFUserBean.save(mUser);
				}
			}
		}
	}
	
	/**
	 * Like saveMobileHasCache, but with the number passed in; skipped when it is empty or no user
	 * is stored.
	 */
	public static void saveMobile(String mobile) {
		if (!TextUtils.isEmpty(mobile)) {
			WFUserBean mUser = getUser();
			if (mUser != null) {
				mUser.setRegisterMobile(mobile);
				WFUserBean.save(mUser);
			}
		}
	}
	
	/**
	 * Clears the mobile on the stored object and, through save, in SharePrefUtil; with no stored
	 * user nothing changes.
	 */
	public static void clearMobile() {
		WFUserBean mUser = getUser();
		if (mUser != null) {
			mUser.setRegisterMobile(null);
			WFUserBean.save(mUser);
		}
	}
}
