/*
 * Builds absolute URL strings for the quiz game HTTP API. Most endpoints append a path name to the
 * root from getBaseURL, either directly or through the private getGameBaseURL, so changing that
 * one method moves them all together. The share address is a literal and does not follow it.
 * getBaseWiki, getBaseWWW and getBaseHost return fixed roots that no endpoint here uses. No state
 * is kept; each call returns a new String.
 */
package com.garvirel.android.wiki.helper;

// 游戏 URL 相关
public class WFGameURLHelper
{
	public static String getBaseWiki()
	{
		return "http://wiki.wikiservice.example";
	}
	public static String getBaseWWW()
	{
		return "http://www.wikiservice.example";
	}
	public static String getBaseURL()
	{
		return "http://tiku.wikiservice.example/api/";
	}
	public static String getBaseHost()
	{
		return "http://passport.wikiservice.example/api2";
	}
	/**
	 * Game_ methods go through this wrapper while game_ methods call getBaseURL directly; both
	 * yield the same prefix.
	 */
	private static String getGameBaseURL()
	{
		return getBaseURL();
	}
	public static String Game_getApiRushStart()
	{
		return getGameBaseURL() + "rushStart";  //闯关开始
	}
	public static String Game_getApiRushGetQuestion()
	{
		return getGameBaseURL() + "rushGetQuestion";  //闯关获得题
	}
	public static String Game_getApiRushSubmit()
	{
		return getGameBaseURL() + "rushSubmit";  //闯关当前这题结果提交
	}
	public static String Game_getApiRushResult(){
		return getGameBaseURL() + "rushResult";  //闯关最终成绩（我超过了多少人）
	}
	public static String Game_getApiUserInfo(){
		return getGameBaseURL() + "userInfo";  //用户信息
	}
	public static String Game_getApiUsercreatequestion(){
		return getGameBaseURL() + "usercreatequestion";  //得到用户提出的题
	}
	public static String Game_getApiUsermessage(){
		return getGameBaseURL() + "usermessage";  //好友管理信息
	}
	public static String Game_getApiRushranking(){
		return getGameBaseURL() + "rushranking";  //排名
	}
	public static String Game_getApiRankratio(){
		return getGameBaseURL() + "getrankratio";  //排名比例
	}
	public static String Game_getApiShare(){
		// Points at the /game/ path, not /api/, so it does not change with getBaseURL.
		return "http://tiku.wikiservice.example/game/rushplay";  //闯关分享地址
	}
	public static String game_offerSubject(){
		// Building with a StringBuffer gives the same result as the plus joins used by the Game_
		// methods.
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("questionCreate");
		return sb.toString();
	}
	public static String game_searchAddEnty(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("wikiSearch");
		return sb.toString();
	}
	public static String game_questionInfoSet(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("questionInfoSet");
		return sb.toString();
	}
	public static String game_getCategory(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("CategoryGet");
		return sb.toString();
	}
	public static String game_setCategory(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("questionCategorySet");
		return sb.toString();
	}
	public static String game_getReviewInfo(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("auditQuestion");
		return sb.toString();
	}
	public static String game_review(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("auditSubmit");
		return sb.toString();
	}
	public static String game_reportSubject(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("report");
		return sb.toString();
	}
	public static String game_getMyErrorSubject(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		// Already carries a query string, so any further parameter must be joined with an
		// ampersand rather than a question mark.
		sb.append("usercollectquestion?type=wrong");
		return sb.toString();
	}
	public static String game_deleErrorSubject(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("questionwrongdelete");
		return sb.toString();
	}
	public static String game_getMyFavorSubject(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		// Same usercollectquestion endpoint as the wrong-answer list; only the type value differs.
		sb.append("usercollectquestion?type=collect");
		return sb.toString();
	}
	public static String game_deleFavorSubject(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		sb.append("questioncollect");
		return sb.toString();
	}
	public static String game_getSubjectDetail(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		// The path has no id or query string attached.
		sb.append("question");
		return sb.toString();
	}
	
	public static String game_getActionConfig(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseURL());
		// Returns the config endpoint with no query string.
		sb.append("config");
		return sb.toString();
	}
	
}
