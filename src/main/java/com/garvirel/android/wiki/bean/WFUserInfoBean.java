/*
 * Keeps the account's safety information as one object in shared preferences under a single key.
 * The static helpers follow a read-modify-write pattern: load the stored bean, change fields, and
 * save it back. Binding flags are ints, set to 1 when bound and 0 when unbound by the mobile
 * helpers. The weixin, qq and weibo values only have instance setters, so changes to them last
 * only after save is called.
 */
package com.garvirel.android.wiki.bean;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.dramerix.http.cache.WFSharePrefencesManager;

/**
 * The account's safety information (password set, bound mobile, mail and third-party accounts),
 * serialized under kWFCache_SharePrefences_SafeInfo_User.
 */
public class WFUserInfoBean extends WFBaseBean {
	private static final long serialVersionUID = 1L;
	private String username;
	private String email;
	private String mobile;
	private int passwordSet;
	private int mobileBind;
	private int emailBind;
	private String weixin;
	private int weixinBind;
	private String qq;
	private int qqBind;
	private String weibo;
	private int weiboBind;

	/**
	 * Returns whatever object is stored under the key, cast to this class.
	 */
	public static WFUserInfoBean getUser() {
		return (WFUserInfoBean) WFSharePrefencesManager.readObject(WFKeyValueManager.kWFCache_SharePrefences_SafeInfo_User);
	}

	/**
	 * Overwrites the whole stored object with the given one.
	 */
	public static void save(WFUserInfoBean user) {
		WFSharePrefencesManager.saveObject(user, WFKeyValueManager.kWFCache_SharePrefences_SafeInfo_User);
	}

	/**
	 * With no stored user this does nothing; the value is not kept for a later login.
	 */
	public static void savePasswordSet(int passwordSet) {
		WFUserInfoBean user = getUser();
		if (user != null) {
			user.passwordSet = passwordSet;
			save(user);
		}
	}

	/**
	 * Sets the number and the flag together, so the flag reads 1 only when a number is present.
	 */
	public static void saveMobileBind(String mobile) {
		WFUserInfoBean user = getUser();
		if (user != null) {
			user.mobile = mobile;
			user.mobileBind = 1;
			save(user);
		}
	}

	/**
	 * The counterpart of saveMobileBind: clears the number and sets the flag to 0, and does
	 * nothing when no user is stored.
	 */
	public static void clearUnMobilebind() {
		WFUserInfoBean user = getUser();
		if (user != null) {
			user.mobile = null;
			user.mobileBind = 0;
			save(user);
		}
	}

	/**
	 * Saves null in place of the object, so getUser afterwards yields whatever a read of a null
	 * entry gives.
	 */
	public static void clearUserInfo() {
		WFSharePrefencesManager.saveObject(null, WFKeyValueManager.kWFCache_SharePrefences_SafeInfo_User);
	}

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public int getPasswordSet() {
		return passwordSet;
	}

	public int getMobileBind() {
		return mobileBind;
	}

	public int getEmailBind() {
		return emailBind;
	}

	public String getWeixin() {
		return weixin;
	}

	/**
	 * Changes only this instance; call save to keep it.
	 */
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public int getWeixinBind() {
		return weixinBind;
	}

	public void setWeixinBind(int weixinBind) {
		this.weixinBind = weixinBind;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public int getQqBind() {
		return qqBind;
	}

	public void setQqBind(int qqBind) {
		this.qqBind = qqBind;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public int getWeiboBind() {
		return weiboBind;
	}

	public void setWeiboBind(int weiboBind) {
		this.weiboBind = weiboBind;
	}
}
