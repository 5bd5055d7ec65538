/*
 * Holds a game player's profile and manages the single stored copy of it. save writes a bean to
 * shared preferences under a fixed key, and getUser reads it back and casts it. isUserValid
 * accepts a stored bean only if its username is not empty. clearGameUserInfo deletes the cached
 * user-info response and overwrites the stored bean with an empty one. The int fields, such as
 * role, experience and the rush averages, default to 0, while the question counts and title are
 * strings.
 */
package com.garvirel.android.wiki.bean;

import android.text.TextUtils;

import com.garvirel.android.wiki.bean.base.WFBaseBean;
import com.garvirel.android.wiki.helper.WFGameURLHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.dramerix.http.cache.WFHttpCacheManager;
import com.dramerix.http.cache.WFSharePrefencesManager;

public class XMGameUserInfoBean extends WFBaseBean{

	private static final long serialVersionUID = 1L;
	
	/**
	 * role is a bare int with no named values here, so its meaning depends on what callers set.
	 */
	private int role;
	private String username;
	// 用户等级 
	private String level;
	// 用户称号
	private String title;
	// 当前经验值
	private int current_experience;
	// 升级后需要的经验值
	private int up_experience;
	// 平均分数
	private int rush_average_score;
	// 平均所需时间
	private int rush_average_time;
	// 历史所有题数
	private String question_num;
	// 已经审核数
	private String pass_question_num;
	// 未通过数
	private String nopass_question_num;
	// 待审核数
	private String audit_question_num;
	// 同时做对最高题数
	private String rush_top_score;
	
	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getCurrent_experience() {
		return current_experience;
	}
	
	public void setCurrent_experience(int current_experience) {
		this.current_experience = current_experience;
	}
	
	public int getUp_experience() {
		return up_experience;
	}
	
	public void setUp_experience(int up_experience) {
		this.up_experience = up_experience;
	}
	
	public int getRush_average_score() {
		return rush_average_score;
	}
	
	public void setRush_average_score(int rush_average_score) {
		this.rush_average_score = rush_average_score;
	}
	
	public int getRush_average_time() {
		return rush_average_time;
	}
	
	public void setRush_average_time(int rush_average_time) {
		this.rush_average_time = rush_average_time;
	}
	
	public String getQuestion_num() {
		return question_num;
	}
	
	public void setQuestion_num(String question_num) {
		this.question_num = question_num;
	}
	
	public String getPass_question_num() {
		return pass_question_num;
	}
	
	public void setPass_question_num(String pass_question_num) {
		this.pass_question_num = pass_question_num;
	}
	
	public String getNopass_question_num() {
		return nopass_question_num;
	}
	
	public void setNopass_question_num(String nopass_question_num) {
		this.nopass_question_num = nopass_question_num;
	}
	
	public String getAudit_question_num() {
		return audit_question_num;
	}
	
	public void setAudit_question_num(String audit_question_num) {
		this.audit_question_num = audit_question_num;
	}
	
	public String getRush_top_score() {
		return rush_top_score;
	}
	
	public void setRush_top_score(String rush_top_score) {
		this.rush_top_score = rush_top_score;
	}

	/**
	 * Stores the whole bean under kWFCache_SharePrefences_Game_User and replaces any earlier one.
	 * Saving a fresh empty bean is how clearGameUserInfo resets the player.
	 */
	public static void save(XMGameUserInfoBean user) {
		WFSharePrefencesManager.saveObject(user, WFKeyValueManager.kWFCache_SharePrefences_Game_User);
	}
	
	/**
	 * Casts whatever readObject returns for the fixed key, so a null from storage reaches the
	 * caller unchanged.
	 */
	public static XMGameUserInfoBean getUser() {
		XMGameUserInfoBean fileUser = (XMGameUserInfoBean)WFSharePrefencesManager.readObject(WFKeyValueManager.kWFCache_SharePrefences_Game_User);
		return fileUser;
	}
	
	/**
	 * Example: after clearGameUserInfo the stored username is null, so TextUtils.isEmpty is true
	 * and this returns false. An absent bean also gives false.
	 */
	public static boolean isUserValid() {
		XMGameUserInfoBean user = getUser();
		return (user != null && !TextUtils.isEmpty(user.getUsername()));
	}
	
	public static void clearGameUserInfo() {
		// The cache entry is keyed by the user-info API URL, so deleting it drops the stored
		// response for that request.
		String url = WFGameURLHelper.Game_getApiUserInfo();
		WFHttpCacheManager.deleteCache(url);
		
		// An empty bean is saved instead of removing the key. getUser then returns a non-null
		// object with a null username, which isUserValid rejects.
		XMGameUserInfoBean user = new XMGameUserInfoBean();
		XMGameUserInfoBean.save(user);
	}
	
}
