/*
 * Keeps the app's settings, login token fields, refresh timestamps and cached server values in one
 * private SharedPreferences file, reached through one shared instance. Setters write through one
 * static Editor and commit before returning. Getters read with a default that applies until a
 * value is stored. The font helpers turn a toggle position into a size and back. The news variants
 * depend on screen size and tablet status, which getNewsDefaultFontSize measures and caches in
 * instance fields, so it must run before the other two news font methods give size-aware results.
 */
package com.garvirel.android.wiki.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.garvirel.android.wiki.bean.WFUserBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton wrapper whose preferences, editor and context are static, so they are filled once and
 * then reused by every method here.
 */
@SuppressLint("CommitPrefEdits")
public class SharePrefUtil {
	/**
	 * Created lazily by getInstance; no other code here assigns it.
	 */
	private static SharePrefUtil instance;
	private static SharedPreferences preferences;
	/**
	 * One editor shared by all setters, so a commit from any setter also writes any puts already
	 * pending on it.
	 */
	private static SharedPreferences.Editor editor;
	/**
	 * Context from the first getInstance call; it opens the preferences file and is also used by
	 * getAppInfo and getNewsDefaultFontSize.
	 */
	private static Context mContext;
	/**
	 * Screen diagonal cached by getNewsDefaultFontSize; it stays 0.0 until that runs, which puts
	 * the inch-based helpers in their under-7-inch branch.
	 */
	private double mDeviceInches;
	/**
	 * Tablet flag cached alongside mDeviceInches; it is false until getNewsDefaultFontSize runs.
	 */
	private boolean isTable;

	/**
	 * Each static field is set only while null, so a later construction with another context keeps
	 * the first context, file and editor.
	 */
	private SharePrefUtil(Context context) {
		if (mContext == null)
			{mContext = context;}
		if (preferences == null)
			{preferences = mContext.getSharedPreferences("baikeSetting",
					Context.MODE_PRIVATE);}
		if (editor == null)
			{editor = preferences.edit();}
	}

	/**
	 * Later calls return the same object and ignore the context they pass.
	 */
	public static SharePrefUtil getInstance(Context context) {
		if (instance == null)
			{instance = new SharePrefUtil(context);}
		return instance;
	}

	/**
	 * Matches position 1 of getFontValue, so the default size maps back to toggle index 1.
	 */
	public int getDefaultFontSize() {
		return 100;
	}

	/**
	 * Maps a toggle position to a size: 0 gives 120, 1 gives 100, 2 gives 80, and any other
	 * position gives 0.
	 */
	public int getFontValue(int value) {
		int mFont = 0;
		switch (value) {
		case 0:
			mFont = 120;
			break;
		case 1:
			mFont = 100;
			break;
		case 2:
			mFont = 80;
			break;
		}
		return mFont;
	}

	/**
	 * Reverse of getFontValue: 100 gives 1 and 80 gives 2, while 120 or any other size falls
	 * through to 0, which is also position 0 in getFontValue. Every inch range maps the same way,
	 * so mDeviceInches does not change the result.
	 */
	public int getFontToggleIndex(int mFont) {
		int btnIndex = 0;
		if (mDeviceInches < 7) {
			switch (mFont) {
			case 100:
				btnIndex = 1;
				break;
			case 80:
				btnIndex = 2;
				break;
			}
		} else if (mDeviceInches <= 7.3 && mDeviceInches >= 7) {

			switch (mFont) {
			case 100:
				btnIndex = 1;
				break;
			case 80:
				btnIndex = 2;
				break;
			}
		} else if (mDeviceInches > 7.3) {
			switch (mFont) {
			case 100:
				btnIndex = 1;
				break;
			case 80:
				btnIndex = 2;
				break;
			}
		}
		return btnIndex;
	}

	/**
	 * Stores the given set whole under readSet; nothing is merged with the set stored before.
	 */
	@SuppressLint("NewApi")
	public void setReadSet(Set<String> values) {
		editor.putStringSet("readSet", values);
		editor.commit();
	}

	@SuppressLint("NewApi")
	public Set<String> getReadSet() {
		// This empty set is returned only when readSet has never been stored.
		Set<String> readSet = new HashSet<String>();
		return preferences.getStringSet("readSet", readSet);
	}

	/**
	 * Defaults to 2, the same default as getResServerVersionCd, so the local and server codes
	 * compare equal before either is stored.
	 */
	public int getResVersionCd() {
		return preferences.getInt("resVersionCd", 2);
	}

	public void setResVersionCd(int newVersionCd) {
		editor.putInt("resVersionCd", newVersionCd);
		editor.commit();
	}

	/**
	 * Returns the caller's currentTime when nothing is stored, so on a first run the time since
	 * the last open works out to zero.
	 */
	public long getAppOpenedTime(long currentTime) {
		return preferences.getLong("lastOpenTime", currentTime);
	}

	public int getAppConfigCd() {
		// Defaults to 0 until setAppConfigCd stores a code.
		return preferences.getInt("serverAppConfig", 0);
	}

	public void setLastOpenedTime(long lastOpenTime) {
		editor.putLong("lastOpenTime", lastOpenTime);
		editor.commit();
	}

	public void setResServerVersionCd(int resVersionCd) {
		editor.putInt("serverResVersion", resVersionCd);
		editor.commit();
	}

	public int getResServerVersionCd() {
		return preferences.getInt("serverResVersion", 2);
	}

	public void setIsShowFoot(boolean isShow) {
		editor.putBoolean("footFirstShow", isShow);
		editor.commit();
	}

	public boolean getIsShowFoot() {
		// Defaults to true, so the foot is shown until setIsShowFoot(false) is stored.
		return preferences.getBoolean("footFirstShow", true);
	}

	public void setIsShowSlide(boolean isShow) {
		editor.putBoolean("slideFirstShow", isShow);
		editor.commit();
	}

	public boolean getIsShowSlide() {
		return preferences.getBoolean("slideFirstShow", true);
	}

	public void setServerAndroidVersion(int resVersionCd) {
		editor.putInt("serverAppVersion", resVersionCd);
		editor.commit();
	}

	public int getServerAndroidVersion() {
		return preferences.getInt("serverAppVersion", 0);
	}

	/**
	 * The key is the version number as decimal text, so version 37 is stored under key "37" and
	 * each version keeps its own flag.
	 */
	public void setUpdateVersion(int updateVersion, boolean flag) {
		editor.putBoolean("" + updateVersion, flag);
		editor.commit();
	}

	/**
	 * Reads the flag setUpdateVersion wrote for the same number; versions never flagged read
	 * false.
	 */
	public boolean getUpdateVersion(int mServerAndroidVersion) {
		return preferences.getBoolean("" + mServerAndroidVersion, false);
	}

	public void setAppConfigCd(int appConfigCd) {
		editor.putInt("serverAppConfig", appConfigCd);
		editor.commit();
	}

	public void setAppConfigContent(String appConfigContent) {
		editor.putString("serverAppConfigContet", appConfigContent);
		editor.commit();
	}

	public String getAppConfigContent() {
		// Returns null until setAppConfigContent has stored config text.
		return preferences.getString("serverAppConfigContet", null);
	}

	public boolean isComplexLanguage() {
		return preferences.getBoolean("complexFont", false);
	}

	public void setComplexLanguage(boolean isComplexFont) {
		editor.putBoolean("complexFont", isComplexFont);
		editor.commit();
	}

	public void setFontSize(int fontSize) {
		editor.putInt("font", fontSize);
		editor.commit();
	}

	/**
	 * The caller supplies the default, e.g. getDefaultFontSize's 100, which is returned until
	 * setFontSize stores a value.
	 */
	public int getFontSize(int defaltSize) {
		return preferences.getInt("font", defaltSize);
	}

	public void setImgMode(int imgMode) {
		editor.putInt("network", imgMode);
		editor.commit();
	}

	public int getImgMode() {
		return preferences.getInt("network", 0);
	}

	public boolean isFirstOffline() {
		return preferences.getBoolean("firstOffline", true);
	}

	public void setFirstOffline(boolean mIsFirstOffline) {
		editor.putBoolean("firstOffline", mIsFirstOffline);
		editor.commit();
	}

	public boolean isAutoOffline() {
		return preferences.getBoolean("autoOffline", true);
	}

	public void setAutoOffline(boolean mIsAutoOffline) {
		editor.putBoolean("autoOffline", mIsAutoOffline);
		editor.commit();
	}

	public boolean isImgClear() {
		return preferences.getBoolean("img_clear", false);
	}

	public boolean isResClear() {
		return preferences.getBoolean("res_clear", false);
	}

	public boolean isTempClear() {
		// Temp clearing defaults to true, while the other three clear flags default to false.
		return preferences.getBoolean("temp_clear", true);
	}
	
	public boolean isOfflineClear() {
		return preferences.getBoolean("offline_clear", false);
	}

	/**
	 * All four flags are put first and then written together by one commit.
	 */
	public void setCacheClear(boolean isTempClear, boolean isResClear,
			boolean isImgClear, boolean isOfflineClear) {
		editor.putBoolean("temp_clear", isTempClear);
		editor.putBoolean("res_clear", isResClear);
		editor.putBoolean("img_clear", isImgClear);
		editor.putBoolean("offline_clear", isOfflineClear);
		editor.commit();
	}

	public void setAppInfo(String mAppInfo) {
		editor.putString("appInfo", mAppInfo);
		editor.commit();
	}

	/**
	 * The default is computed by AppInfoSearch on every call, even when appInfo is already stored,
	 * because Java evaluates the argument before getString runs.
	 */
	public String getAppInfo() {
		return preferences.getString("appInfo",
				AppInfo.getInstance().AppInfoSearch(mContext));
	}

	/**
	 * Returns the caller's time when unset, so the time since the last home visit starts at zero.
	 */
	public long getHomeTime(long mCurrentTime) {
		return preferences.getLong("homeTime", mCurrentTime);
	}

	public void setHomeTime(long mLastTime) {
		editor.putLong("homeTime", mLastTime);
		editor.commit();
	}

	public long getThisWeekRecTime(long currTime) {
		return preferences.getLong("thisWeekRecTime", currTime);
	}

	public void setRecTime(long mCurrentTime) {
		editor.putLong("classifyTime", mCurrentTime);
		editor.commit();
	}

	public long getRecTime(long currTime) {
		return preferences.getLong("classifyTime", currTime);
	}

	public void setThisWeekRecTime(long mCurrentTime) {
		editor.putLong("thisWeekRecTime", mCurrentTime);
		editor.commit();
	}

	public long getMoreRecTime(long currTime) {
		return preferences.getLong("moreRecTime", currTime);
	}

	public void setMoreRecTime(long mCurrentTime) {
		editor.putLong("moreRecTime", mCurrentTime);
		editor.commit();
	}

	public long getLookTime(long currTime) {
		return preferences.getLong("lookTime", currTime);
	}

	public void setLookTime(long mCurrentTime) {
		editor.putLong("lookTime", mCurrentTime);
		editor.commit();
	}

	public void setVersioncode(int versioncode) {
		editor.putInt("versioncode", versioncode);
		editor.commit();
	}

	public int getVersioncode() {
		return preferences.getInt("versioncode", 0);
	}

	public void setFirstOpened(boolean isFirst) {
		editor.putBoolean("isFirst", isFirst);
		editor.commit();
	}

	public boolean isFirstOpened() {
		// Defaults to true until setFirstOpened(false) is stored.
		return preferences.getBoolean("isFirst",true);

	}

	public void setRecRefreshTime(String format) {
		editor.putString("RecRefreshTime", format);
		editor.commit();
	}

	public String getRecRefreshTime() {
		return preferences.getString("RecRefreshTime", null);
	}

	public void setThisWeekRecRefreshTime(String format) {
		editor.putString("thisWeekRecRefreshTime", format);
		editor.commit();
	}

	public String getThisWeekRecRefreshTime() {
		return preferences.getString("thisWeekRecRefreshTime", null);
	}

	public void setMoreRecRefreshTime(String format) {
		editor.putString("moreRecRefreshTime", format);
		editor.commit();
	}

	public String getMoreRecRefreshTime() {
		return preferences.getString("moreRecRefreshTime", null);
	}

	public void setLookRecRefreshTime(String format) {
		editor.putString("lookRecRefreshTime", format);
		editor.commit();
	}

	public String getLookRecRefreshTime() {
		return preferences.getString("lookRecRefreshTime", null);
	}

	public void setHomeRefreshTime(String format) {
		editor.putString("homeRefreshTime", format);
		editor.commit();
	}

	public String getHomeRefreshTime() {
		return preferences.getString("homeRefreshTime", null);
	}

	public void setMyNoteRefreshTime(String format) {
		editor.putString("myNoteRefreshTime", format);
		editor.commit();
	}
	public String getMyNoteRefreshTime() {
		return preferences.getString("myNoteRefreshTime", null);
	}

	public void setShowAppList(boolean isShow) {
		editor.putBoolean("showAppList", isShow);
		editor.commit();
	}

	public boolean getShowAppList() {
		return preferences.getBoolean("showAppList", false);
	}

	/**
	 * Reads the current count through getOfflineItems and writes count plus i under offlineItems;
	 * with 3 stored and i of 2, it writes 5.
	 */
	public void addOffline(int i) {
		editor.putInt("offlineItems", getOfflineItems() + i);
		editor.commit();
	}

	public boolean getUserFirstPushFlag() {
		// 默认第一次开启
		return preferences.getBoolean("userFirstPushSwitch", true);
	}

	public void setUserFirstPushFlag(boolean flag) {
		editor.putBoolean("userFirstPushSwitch", flag);
		editor.commit();
	}

	/**
	 * A null bean writes nothing; otherwise all five fields go into one commit, so they are stored
	 * together.
	 */
	public void setTokenInfo(WFUserBean userInfo) {
		if (userInfo != null) {
			editor.putString("username", userInfo.getUsername());
			editor.putString("access_token", userInfo.getAccess_token());
			editor.putLong("access_token_time",
					userInfo.getAccess_token_time());
			editor.putString("login_token", userInfo.getLogin_token());
			editor.putString("mobile", userInfo.getRegisterMobile());
			editor.commit();
		}
	}

	public String getMobile() {
		return preferences.getString("mobile", null);
	}

	public String getUserName() {
		return preferences.getString("username", null);
	}

	/**
	 * Returns 0 when no token time has been stored.
	 */
	public long getTokenTime() {
		return preferences.getLong("access_token_time", 0L);
	}

	public String getLoginToken() {
		return preferences.getString("login_token", null);
	}

	public void setTokenTime(long tokenTime) {
		editor.putLong("access_token_time", tokenTime);
		editor.commit();
	}

	public void setToken(String token) {
		editor.putString("access_token", token);
		editor.commit();
	}

	public String getToken() {
		return preferences.getString("access_token", null);
	}

	// 离线阅读保存已经下载的不显示
	public void setOfflineDownIsChecked(int position, boolean isChecked) {
		// The key is the position followed by "-checked", so position 4 uses "4-checked";
		// positions never set read false.
		editor.putBoolean(position + "-checked", isChecked);
		editor.commit();
	}

	public boolean getOfflineDownIsChecked(int position) {
		return preferences.getBoolean(position + "-checked", false);
	}

	// 当前页面显示离线词条数目
	public void setOfflineItems(int num) {
		// getOfflineItems reads this key back, and addOffline starts from that value.
		editor.putInt("offlineNums", num);
		editor.commit();
	}

	public int getOfflineItems() {
		return preferences.getInt("offlineNums", 0);
	}

	/**
	 * 判断用户是否登录，是否登录过
	 */
	public void setLoginIsShow(boolean isShow) {
		editor.putBoolean("LoginIsShow", isShow);
		editor.commit();
	}

	public boolean getLoginIsShow() {
		return preferences.getBoolean("LoginIsShow", false);
	}

	// 最近输入id存储，用于选词，---------------------------------------
	public void setLastInputIds(String id) {
		editor.putString("lastInputIds", id);
		editor.commit();
	}

	public String getLastInputIds() {
		return preferences.getString("lastInputIds", "");
	}

	// 最近输入内容存储，用于选词--------------------------------------------
	public void setLastInputContent(String content) {
		editor.putString("lastInputContent", content);
		editor.commit();
	}

	public String getLastInputContent() {
		return preferences.getString("lastInputContent", null);
	}

	/**
	 * The getter's default is non-null, so equals always has a receiver, and a null id compares
	 * false. Both values are written to the error log on each call.
	 */
	public boolean isLastInputId(String id) {
		Log.e("share", "id  " + id);
		Log.e("share", "getLastInputIds()   " + getLastInputIds());
		return getLastInputIds().equals(id);
	}

	/**
	 * 发送点评=================================================
	 */
	public void setNewsVotesIds(String dataItemIds) {
		// setNewsVotesIds and setVotesIds write the same votesId key, so either getter sees what
		// either setter stored.
		editor.putString("votesId", dataItemIds);
		editor.commit();
	}

	public String getNewsVotesIds() {
		return preferences.getString("votesId", null);
	}

	/**
	 * Shares the votesFailIds key with setVotesFailIds.
	 */
	public void setNewsVotesFailIds(String dataItemIds) {
		editor.putString("votesFailIds", dataItemIds);
		editor.commit();
	}

	public String getNewsVotesFailIds() {
		return preferences.getString("votesFailIds", null);
	}
	/**
	 * Same votesId key as setNewsVotesIds.
	 */
	public void setVotesIds(String dataItemIds) {
		editor.putString("votesId", dataItemIds);
		editor.commit();
	}

	public String getVotesIds() {
		return preferences.getString("votesId", null);
	}

	/**
	 * Same votesFailIds key as setNewsVotesFailIds.
	 */
	public void setVotesFailIds(String dataItemIds) {
		editor.putString("votesFailIds", dataItemIds);
		editor.commit();
	}

	public String getVotesFailIds() {
		return preferences.getString("votesFailIds", null);
	}
	
	/****************推荐控制显示********************/
	public void setHotRecNames(String hotRecNames) {
		editor.putString("hotRecNames", hotRecNames);
		editor.commit();
	}
	public String getHotRecNames() {
		// Built-in comma-separated list returned until setHotRecNames stores one.
		String hotRecNames = "股票指数,金融危机,公关危机,经济指数,岗位评估,职业培训,税收协定,人际关系,会计核算,管理学名著,福布斯排行榜,世界500强";
		return preferences.getString("hotRecNames", hotRecNames);
	}
	public void setHotRecIds(String hotRecIds) {
		editor.putString("hotRecIds", hotRecIds);
		editor.commit();
	}
	public String getHotRecIds() {
		// Built-in comma-separated, percent-encoded list returned until setHotRecIds stores one.
		String hotRecIds = "Category:%E8%82%A1%E7%A5%A8%E6%8C%87%E6%95%B0,Category:%E9%87%91%E8%9E%8D%E5%8D%B1%E6%9C%BA,Category:%E5%85%AC%E5%85%B3%E5%8D%B1%E6%9C%BA,Category:%E7%BB%8F%E6%B5%8E%E6%8C%87%E6%95%B0,Category:%E5%B2%97%E4%BD%8D%E8%AF%84%E4%BC%B0,Category:%E8%81%8C%E4%B8%9A%E5%9F%B9%E8%AE%AD,%E7%A8%8E%E6%94%B6%E5%8D%8F%E5%AE%9A,%E4%BA%BA%E9%99%85%E5%85%B3%E7%B3%BB,Category:%E4%BC%9A%E8%AE%A1%E6%A0%B8%E7%AE%97,Category:%E7%AE%A1%E7%90%86%E5%AD%A6%E5%90%8D%E8%91%97,Category:%E7%A6%8F%E5%B8%83%E6%96%AF%E6%8E%92%E8%A1%8C%E6%A6%9C,Category:%E4%B8%96%E7%95%8C500%E5%BC%BA";
		return preferences.getString("hotRecIds", hotRecIds);
	}
	
	public boolean isShowUpdateLayout() {
		// Defaults to true until setShowUpdateLayout(false) is stored.
		return preferences.getBoolean("isShowUpdateLayout",true);
	}

	public void setShowUpdateLayout(boolean flag) {
		editor.putBoolean("isShowUpdateLayout", flag);
		editor.commit();
	}
	
	/**
	 *  ===================微信统计=================
	 * @return
	 */
	public String getWXEventType() {
		// Fixed default text returned until setWXEventType stores a value; getWXEventChannel works
		// the same way.
		String WXEventType = "应用";
		return preferences.getString("WXEventType",WXEventType);
	}

	public void setWXEventType(String WXEventType) {
		editor.putString("WXEventType", WXEventType);
		editor.commit();
	}
	public String getWXEventChannel() {
		String WXEventChannel = "微信朋友圈";
		return preferences.getString("WXEventChannel",WXEventChannel);
	}

	public void setWXEventChannel(String WXEventChannel) {
		editor.putString("WXEventChannel", WXEventChannel);
		editor.commit();
	}
	
	/**
	 * 用户邮箱
	 * @param email
	 */
	public void saveUserEmail(String email){
		editor.putString("userEmail", email);
		editor.commit();
	}
	public String getUserEmail(){
		return	preferences.getString("userEmail", null);
	}

	/**
	 * 显示滑动推荐的布局
	 * @return
	 */
	public boolean isShowSlideLayout() {
		return preferences.getBoolean("showSlideLayout",true);
	}

	public void setShowSlideLayout(boolean flag) {
		editor.putBoolean("showSlideLayout", flag);
		editor.commit();
	}
	
	/**
	 * 记住“不再提醒”选项，维客助手，点评点赞
	 * @param check 
	 */
	public void setDoFavorNoMetion(boolean check){
		editor.putBoolean("doFavorNoMetion", check);
		editor.commit();
	}
	public boolean getDoFavorNoMetion(){
		return	preferences.getBoolean("doFavorNoMetion", false);
	}

	
	public void setOpenNoteNoMetion(boolean check){
		editor.putBoolean("openNoteNoMetion", check);
		editor.commit();
	}
	public boolean getOpenNoteNoMetion(){
		return	preferences.getBoolean("openNoteNoMetion", false);
	}
	
	/**
	 * 记录用户笔记是否登录,日常登录是否需要提醒
	 * @param isLogin
	 */
	public void setNoteIsLogin (boolean isLogin){
		editor.putBoolean("isNoteLogin", isLogin);
		editor.commit();
	}
	public boolean getNoteIsLogin(){
		return preferences.getBoolean("isNoteLogin",false);
	}
	/**
	 * 记录用户点赞是否登录
	 * @param isLogin
	 */
	public void setDoFavorIsLogin (boolean isLogin){
		editor.putBoolean("isDoFavorLogin", isLogin);
		editor.commit();
	}
	
	public boolean getDoFavorIsLogin(){
		return preferences.getBoolean("isDoFavorLogin",false);
	}
	/**
	 * 记录点赞点评赞是否提醒
	 */
	public boolean getDoFavorMetion (){
		return preferences.getBoolean("isDoFavorMetion",false);
	}
	public void setDoFavorMetion (boolean isMention){
		editor.putBoolean("isDoFavorMetion", isMention);
		editor.commit();
	}
	
	/**
	 * 记录用户笔记是否需要提醒
	 */
	public boolean getNoteNoMetion (){
		return preferences.getBoolean("isNoteNoMetion",false);
	}
	public void setNoteNoMetion (boolean isMention){
		editor.putBoolean("isNoteNoMetion", isMention);
		editor.commit();
	}
	
	/**
	 * 笔记同步时间
	 * @param synctime
	 */
	public void setSyncTime(String synctime){
		editor.putString("synctime", synctime);
		editor.commit();
	}
	
	public String getSyncTime(){
		return preferences.getString("synctime", null);
	}
	//记录发验证码时间,设置间隔时间
	public void setSendCodeTime(long sendCodeTime){
		editor.putLong("sendCodeTime", sendCodeTime);
		editor.commit();
	}
	public long getSendCodeTime(){
		// When nothing is stored the default is the current time, so the time since the last code
		// send works out to about zero.
		long time = System.currentTimeMillis();
		return preferences.getLong("sendCodeTime", time);
	}
	
	/**
	 * 记录unionid判断账号的唯一性
	 * @param unionid
	 */
	public void setWXUnionid(String unionid){
		editor.putString("WXUnionid", unionid);
		editor.commit();
	}
	
	public String getWXUnionid(){
		return preferences.getString("WXUnionid", "");
	}
	/**
	 * 判断是否需要显示QQ分享
	 * @param isShowQQ
	 */
	public void setIsShowQQAndroid(boolean isShowQQ){
		editor.putBoolean("isShowQQ", isShowQQ);
		editor.commit();
	}
	
	public boolean getIsShowQQAndroid(){
		return preferences.getBoolean("isShowQQ", false);
	}
	/**
	 * 判断app是否第一次开启
	 * @param isOpenApp
	 */
	public void setAppIsFirstOpen(boolean isOpenApp){
		editor.putBoolean("isFirstOpenApp", isOpenApp);
		editor.commit();
	}
	
	public boolean getAppIsFirstOpen(){
		// Defaults to true until setAppIsFirstOpen(false) is stored.
		return preferences.getBoolean("isFirstOpenApp", true);
	}
	//记录最后阅读新闻id
	public void setNewsId(String newsId){
		editor.putString("newsId", newsId);
		editor.commit();
	}
	public String getNewsId(){
		return preferences.getString("newsId", null);
	}
	
	/**------------------------新闻维客统一底线--------------------------**/
	// 是否显示划线
		public boolean getHasLine() {
			return preferences.getBoolean("hyperlinkLine", true);
		}
		public void setHasLine(boolean flag) {
			editor.putBoolean("hyperlinkLine", flag);
			editor.commit();
		}
		
		//阅读模式
		public void setOpenWikiMode(int imgMode) {
			editor.putInt("openWiki", imgMode);
			editor.commit();
		}
		public int getOpenWikiMode() {
			// The reading mode defaults to 2 when unset.
			return preferences.getInt("openWiki", 2);
		}
		
		//下载维客
		public void setDownLoadWikiChosen(boolean check){
			editor.putBoolean("downLoadWikiChosen", check);
			editor.commit();
		}
		public boolean getDownLoadWikiChosen(){
			return	preferences.getBoolean("downLoadWikiChosen", false);
		}
		
		//可以下载维客词条
		public void setIsDownLoadWiki(boolean isDownLoad){
			editor.putBoolean("isDownLoadWiki", isDownLoad);
			editor.commit();
		}
		public boolean getIsDownLoadWiki(){
			return	preferences.getBoolean("isDownLoadWiki", false);
		}
		
		//直接跳转维客词条
		public void setJumpToWikiChosen(boolean check){
			editor.putBoolean("jumpToWikiChosen", check);
			editor.commit();
		}
		public boolean getJumpToWikiChosen(){
			return	preferences.getBoolean("jumpToWikiChosen", false);
		}
		
		//是否跳转维客词条
		public void setIsJumpToWiki(boolean isJump){
			editor.putBoolean("isJumpToWiki", isJump);
			editor.commit();
		}
		public boolean getIsJumpToWiki(){
			return	preferences.getBoolean("isJumpToWiki", false);
		}
		
		//每个设备新闻默认字体大小
		public int getNewsDefaultFontSize() {
			// Measures the screen and tablet status and caches them in the fields the other two
			// news font helpers read. A non-tablet or a screen under 7 inches gives 16, a 7 to 7.3
			// inch tablet gives 20, and a tablet over 7.3 inches gives 22; for example, 10.1
			// inches gives 22.
			mDeviceInches = WFCommonUtil.getDeviceInches(mContext);
			isTable = WFCommonUtil.isTablet(mContext);
			int normalFont = 0;
			// !isTable sends every non-tablet here whatever its size, so an 8-inch non-tablet
			// still gets 16.
			if (mDeviceInches < 7 || !isTable) {
				normalFont = 16;
			} else if (mDeviceInches <= 7.3 && mDeviceInches >= 7) {
				normalFont = 20;
			} else if (mDeviceInches > 7.3) {
				normalFont = 22;
			}
			return normalFont;
		}
		
		//每个设备不同字体大小
		public int getNewsFontValue(int value) {
			// Uses mDeviceInches and isTable as cached by the last getNewsDefaultFontSize call.
			// Position 1 in each range equals that range's default size (16, 20 or 22), positions
			// 0 and 2 give the larger and smaller sizes, and any other position gives 0.
			int mFont = 0;
			if (mDeviceInches < 7||!isTable) {
				switch (value) {
				case 0:
					mFont = 18;
					break;
				case 1:
					mFont = 16;
					break;
				case 2:
					mFont = 12;
					break;
				}
			} else if (mDeviceInches <= 7.3 && mDeviceInches >= 7) {
				
				switch (value) {
				case 0:
					mFont = 22;
					break;
				case 1:
					mFont = 20;
					break;
				case 2:
					mFont = 16;
					break;
				}
			} else if (mDeviceInches > 7.3) {
				switch (value) {
				case 0:
					mFont = 28;
					break;
				case 1:
					mFont = 22;
					break;
				case 2:
					mFont = 18;
					break;
				}
			}
			return mFont;
		}
		//新闻字体大小对应的切换按钮索引
		public int getNewsFontToggleIndex(int mFont) {
			// Reverse of getNewsFontValue for positions 1 and 2 in each inch range; the largest
			// size or any unmatched size gives 0. For example, a 7.2-inch screen with size 16
			// gives 2. The range test reads only mDeviceInches, not isTable.
			int btnIndex = 0;
			if (mDeviceInches < 7) {
				switch (mFont) {
				case 16:
					btnIndex = 1;
					break;
				case 12:
					btnIndex = 2;
					break;
				}
			} else if (mDeviceInches <= 7.3 && mDeviceInches >= 7) {
				
				switch (mFont) {
				case 20:
					btnIndex = 1;
					break;
				case 16:
					btnIndex = 2;
					break;
				}
			} else if (mDeviceInches > 7.3) {
				switch (mFont) {
				case 22:
					btnIndex = 1;
					break;
				case 18:
					btnIndex = 2;
					break;
				}
			}
			return btnIndex;
		}
		
}
