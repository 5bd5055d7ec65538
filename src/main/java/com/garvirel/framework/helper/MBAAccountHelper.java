/*
 * Keeps the app's account, VIP, entry-source, dialog, playback and privacy state in the MBASPUtil
 * key-value store, exposing each entry as static getters and setters keyed by fixed string names.
 * Most methods touch one key, but several work together: exit() resets the login, cookie, user and
 * VIP keys as a group; isNeedPrivacyDialog compares the current privacy and agreement dates with
 * the "old" copies that setNotPrivacyDialog records; saveUserInfo2 and isapp_home_pop_newusershow
 * share a per-username flag for a one-time welcome popup. Structured values (config, users,
 * entrance sources, red dots, payment data) are stored as JSON text through fastjson or
 * MBAJsonUtils and parsed again on each read. Only temporaryToken is held in memory rather than in
 * the store.
 */
package com.garvirel.framework.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.DateFormatUtis;
import com.garvirel.framework.utils.MBAAppUtils;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.passport.model.UserInfo;
import com.garvirel.passport.model.UserInfo2;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.List;
import java.util.Map;

/**
 * Stateless facade: every member is static and every read goes back to MBASPUtil.getInstance(), so
 * nothing is cached here except temporaryToken, and a value written by one method is seen by the
 * next read from any caller.
 */
public class MBAAccountHelper {

    public static String HTTP_SIGN = "YOUR_HTTP_SIGN";

    /**
     * Held only in this static field and never written to MBASPUtil, so the value lasts only as
     * long as the process; settemporaryToken writes it and getTemporaryToken reads it.
     */
    private static String temporaryToken;

    static {
        // Starts as an empty string, so getTemporaryToken returns "" rather than null until
        // settemporaryToken is called.
        temporaryToken = "";
    }

    public MBAAccountHelper() {
    }

    public static boolean GetRecommen() {
        // The default true applies while "is_open_recommen" has never been written; setRecommen
        // writes the same key.
        return MBASPUtil.getInstance().getBooleanValue("is_open_recommen", true);
    }

    public static void IsClickBubble(boolean click) {
        MBASPUtil.getInstance().setBooleanValue("is_click_bubble", click);
    }

    /**
     * Clears the WebView cookie jar of the imported smtt SDK, which is separate from the
     * "loginCookie" string that clearCookies resets; neither method calls the other.
     */
    public static void cleanCookie() {
        Context context = MBAContextManager.getInstance().getContext();
        // createInstance must run before CookieSyncManager.getInstance() at the end of this
        // method, which expects an instance to exist already.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // sync() pushes the removals to persistent cookie storage so they are not restored from an
        // older saved copy.
        CookieSyncManager.getInstance().sync();
    }

    public static void clearCookies() {
        // Only blanks the stored "loginCookie" text; WebView cookies are untouched (see
        // cleanCookie).
        setloginCookie("");
    }

    public static void clearDeleteNoticeGroupIds() {
        MBASPUtil.getInstance().setStringValue("getDeleteNoticeGroupIds", "");
    }

    /**
     * Each setter called with an empty type takes its empty branch and stores "" rather than a
     * JSON object, so getVipFromEntrance, getFromPaySuccessEntrance and getFromEntrance all read
     * back "" afterwards, as do getFromSource and getUrlParams.
     */
    public static void clearParam() {
        setVipFromEntrance("", "");
        setFromPaySuccessEntrance("");
        setFromEntrance("");
        setFromSource("");
        setUrlParams("");
    }

    public static int debugMode() {

        // Returns 1 until setDebugMode has stored another value.
        return MBASPUtil.getInstance().getIntVale("debugMode", 1);
    }

    /**
     * Reports whether at least three whole hours have passed since saveDeviceToken last stamped
     * "device_token_savetime"; the Baidu token has its own timestamp key, which this method does
     * not read.
     */
    public static boolean enableSave() {
        long savetime = MBASPUtil.getInstance().getLongVale("device_token_savetime");
        long days = System.currentTimeMillis() - savetime;
        // Integer division truncates, so 10,799,000 ms elapsed gives 2 hours (false) while
        // 10,800,000 ms gives exactly 3 (true).
        long hours = (((days / 1000) / 60) / 60);
        if(hours >= 3){
            return true;
        }
        return false;
    }

    /**
     * Logs the user out locally by resetting the login, cookie, user and VIP keys in turn.
     */
    public static void exit() {
        setLogin(false);
        clearCookies();
        // Replaces the stored UserInfo with a freshly constructed one, so getUserInfo returns an
        // empty model afterwards.
        MBAAccountHelper.saveUserInfo(new UserInfo());
        // The mobile number must be read before saveUserInfo2 overwrites "UserInfo2" below; it is
        // the one field carried over into the blank UserInfo2.
        String mobile=getUserInfo2().getMobile();
        UserInfo2 mUserInfo=new UserInfo2();
        mUserInfo.setMobile(mobile);
        // Goes through saveUserInfo2, so its welcome-popup bookkeeping also runs, and only when
        // the new object carries a non-empty register time.
        MBAAccountHelper.saveUserInfo2(mUserInfo);
        MBAAccountHelper.setVip("");
        // Any value other than 1 makes isKeVip and getKeUserVipInfo return false; -100000 is the
        // logged-out marker written here.
        MBAAccountHelper.setKeVip(-100000);
        setDocVip(false);
        // The course, wiki, doc and my-course models are passed null, so what ends up stored is
        // whatever MBASPUtil.setStringValue does with a null string.
        setKeModel(null);
        setWikiModel(null);
        setDocModel(null);
        MBAAccountHelper.setMyCourse(null);
    }

    public static String getAgreementDate() {
        return MBASPUtil.getInstance().getStringValue("agreement_date");
    }

    public static int getAppCurrentVersion() {
        return MBASPUtil.getInstance().getIntVale("app_current_version");
    }

    public static int getAppOnlineTime() {
        return MBASPUtil.getInstance().getIntVale("app_online");
    }

    public static String getAudioSwitch() {
        // getConfig is evaluated once for the check and again for the read, each time parsing the
        // stored "mba_config" JSON afresh.
        if(getConfig() == null){
            return "";
        }
        return getConfig().getModuleSwitch().getAudio();
    }

    public static String getBaiduyunDeviceToken() {
        return MBASPUtil.getInstance().getStringValue("baiduyun_device_token");
    }

    public static int getBarColor() {
        return MBASPUtil.getInstance().getIntVale("bar_color");
    }

    public static String getCloseTime() {
        return MBASPUtil.getInstance().getStringValue("closeTime");
    }

    /**
     * Parses the JSON stored by saveConfig into a ConfigModel; when MBAJsonUtils yields null, a
     * new empty ConfigModel is returned instead, so callers get a non-null object.
     */
    public static ConfigModel getConfig() {
        String json = MBASPUtil.getInstance().getStringValue("mba_config");
        ConfigModel model = MBAJsonUtils.jsonToModel(json,ConfigModel.class);
        if(model == null){
            model = new ConfigModel();
        }
        return model;
    }

    public static int getContactServiceTodayTimes() {
        return MBASPUtil.getInstance().getIntVale("ContactServiceTodayTimes",0);
    }

    public static int getCurrentPlayVideoHeight() {
        return MBASPUtil.getInstance().getIntVale("current_play_video_Height");
    }

    public static int getCurrentPlayVideoWidth() {
        return MBASPUtil.getInstance().getIntVale("current_play_video_width");
    }

    public static String getCurrentTime() {
        return MBASPUtil.getInstance().getStringValue("app_current_time");
    }

    /**
     * Reads the JSON string array that setDeleteNoticeGroupIds appends to and that
     * clearDeleteNoticeGroupIds blanks.
     */
    public static List<String> getDeleteNoticeGroupIds() {
        String json = MBASPUtil.getInstance().getStringValue("getDeleteNoticeGroupIds");
        return MBAJsonUtils.jsonToList(json,String.class);
    }

    public static String getDeviceID() {
        return MBASPUtil.getInstance().getStringValue("Phone_deviceID");
    }

    public static String getDeviceToken() {
        return MBASPUtil.getInstance().getStringValue("device_token");
    }

    public static String getDeviceUUID() {
        return MBASPUtil.getInstance().getStringValue("deviceUuid");
    }

    public static String getDocCurrentPage() {
        return MBASPUtil.getInstance().getStringValue("doc_current_page");
    }

    public static String getDocModel() {
        return MBASPUtil.getInstance().getStringValue("mba_user_doc_model");
    }

    public static String getDragerViewLocation(String key) {
        // Default "0" is returned for any key never passed to saveDragerViewLocation; the caller
        // supplies the key, so positions for different views are stored independently.
        return MBASPUtil.getInstance().getStringValue(key, "0");
    }

    public static JSONObject getEmail() {
        // Reads the object written by saveEmail, with keys name, phone, email, remark and
        // receiveAddress; fastjson's parseObject returns null for empty text, so callers must
        // handle null before anything has been saved.
        String email = MBASPUtil.getInstance().getStringValue("email");
        return JSON.parseObject(email);
    }

    public static String getFirstNewsId() {
        return MBASPUtil.getInstance().getStringValue("saveFirstNewsId");

    }

    public static String getFirstWikiUrl() {
        return MBASPUtil.getInstance().getStringValue("saveFirstWikiKey");
    }

    public static String getFromEntrance() {
        return MBASPUtil.getInstance().getStringValue("from_entrance");
    }

    public static String getFromPaySuccessEntrance() {
        return MBASPUtil.getInstance().getStringValue("from_pay_success");
    }

    public static String getFromSource() {
        return MBASPUtil.getInstance().getStringValue("from_source");
    }

    /**
     * 获取google支付信息
     */
    public static JSONObject getGoogleToken() {
        String goShop = MBASPUtil.getInstance().getStringValue("googleToken");

        return JSON.parseObject(goShop);
    }

    public static String getGuideSHowTime() {
        return MBASPUtil.getInstance().getStringValue("guide_show_time");
    }

    /**
     *  获取当前页
     */
    public static String getHomeCurrentTab() {
        return MBASPUtil.getInstance().getStringValue("home_currentTab");
    }


    /**
     * Reads false when the key has never been written.
     */
    public static boolean getHomeworkNeedRefresh() {
        return MBASPUtil.getInstance().getBooleanValue("homework_refresh");
    }

    public static String getInOneMinuteTime() {
        return MBASPUtil.getInstance().getStringValue("isInOneMinuteTime");
    }

    /**
     *  是否在push列表
     */
    public static boolean getInPushList() {
        return MBASPUtil.getInstance().getBooleanValue("getInPushList");
    }

    public static boolean getIsClickBubble() {
        return MBASPUtil.getInstance().getBooleanValue("is_click_bubble");
    }

    public static boolean getIsForceOut() {
        return MBASPUtil.getInstance().getBooleanValue("Phone_ForceOut");
    }

    public static boolean getIsFromWidget() {
        return MBASPUtil.getInstance().getBooleanValue("is_from_widget");
    }

    public static boolean getIsKePlayAd() {
        return MBASPUtil.getInstance().getBooleanValue("isKePlayAd");
    }

    public static boolean getIsMoveSequePlay() {
        return MBASPUtil.getInstance().getBooleanValue("is_moveSequePlay");
    }

    public static boolean getIsNeedCheckNotification() {
        return MBASPUtil.getInstance().getBooleanValue("IsNeedCheckNotification");
    }

    public static boolean getIsNewData() {
        return MBASPUtil.getInstance().getBooleanValue("isNewData");
    }

    public static boolean getIsPermisiDoc() {
        return MBASPUtil.getInstance().getBooleanValue("isPermisiDoc");
    }

    public static boolean getIsPushTime() {
        return MBASPUtil.getInstance().getBooleanValue("isPushTime");
    }

    public static boolean getIsShowPush() {
        return MBASPUtil.getInstance().getBooleanValue("isShowPush");
    }


    /**
     * The stored object maps each caller-chosen key to an inner object holding "latest_time";
     * saveIsShowRedDot updates one entry and saveIsShowRedDot1 replaces the whole map.
     */
    public static JSONObject getIsShowRedDot() {
        String redByPush = MBASPUtil.getInstance().getStringValue("is_show_red_dot");
        return JSON.parseObject(redByPush);
    }

    /**
     * Reads the key literally named "setBooleanValue", which setIsShowUserTag writes; the two
     * methods must keep using the same key name.
     */
    public static boolean getIsShowUserTag() {
        return MBASPUtil.getInstance().getBooleanValue("setBooleanValue");
    }

    /**
     * Reads the key literally named "setIsUploadUserTag", which setIsUploadUserTag writes.
     */
    public static boolean getIsUploadUserTag() {
        return MBASPUtil.getInstance().getBooleanValue("setIsUploadUserTag");
    }

    public static String getKeDetailId() {
        return MBASPUtil.getInstance().getStringValue("ke_detail_id");
    }

    public static String getKeModel() {
        return MBASPUtil.getInstance().getStringValue("mba_user_ke_model");
    }


    /**
     * Same test as isKeVip: the stored int must equal exactly 1, so 0, -100000 from exit(), or any
     * other number all count as not a VIP.
     */
    public static boolean getKeUserVipInfo() {
        return getKeVipInfo()==1;
    }


    public static int getKeVipInfo() {
       return MBASPUtil.getInstance().getIntVale("mba_user_ke_vip");
    }

    /**
     *  获取最后的登录信息
     */
    public static JSONObject getLastLoginInfo() {

        // Reads the {type, nickname} object written by setLastLoginInfo; parseObject gives null
        // when nothing has been saved yet.
        String lastLogin = MBASPUtil.getInstance().getStringValue("lastLoginInfo");

        return JSON.parseObject(lastLogin);
    }

    public static boolean getLateLyBuyPop() {
        return MBASPUtil.getInstance().getBooleanValue("isShowButPop");
    }

    public static String getLeLinkName() {
        return MBASPUtil.getInstance().getStringValue("LeLinkName");
    }

    public static String getLoginCookie() {
        return MBASPUtil.getInstance().getStringValue("loginCookie");
    }

    /**
     *  获取主页面当前页面
     */
    public static int getMainCurrentTab() {
        return MBASPUtil.getInstance().getIntVale("main_currentTab");
    }

    public static String getManagementCache(){
       return MBASPUtil.getInstance().getStringValue("management_cache");
    }

    public static boolean getManualPauseDownload() {
        return MBASPUtil.getInstance().getBooleanValue("ManualPauseDownload");
    }

    public static String getMessageModels() {
        return MBASPUtil.getInstance().getStringValue("message_models_all");
    }

    public static String getMessageModelsJson() {
        return MBASPUtil.getInstance().getStringValue("message_models_json");
    }

    public static String getMoringRequestTime(){
        return MBASPUtil.getInstance().getStringValue("app_moring_request_time");
    }

    public static String getMyCourse() {
        return MBASPUtil.getInstance().getStringValue("mba_user_my_course");
    }

    public static String getMyCourseListType() {
        return MBASPUtil.getInstance().getStringValue("MyCourseListType");
    }

    public static String getNewInstall(){
        return MBASPUtil.getInstance().getStringValue("new_install");
    }

    public static String getOldAgreementDate() {
        return MBASPUtil.getInstance().getStringValue("agreement_date_old");
    }

    public static String getOldPrivacyPolicyDate() {
        return MBASPUtil.getInstance().getStringValue("privacy_policy_date_old");
    }

    public static String getOrderNumber() {
        return MBASPUtil.getInstance().getStringValue("order_number");
    }

    public static long getPageClick() {
        return MBASPUtil.getInstance().getLongVale("PageClick_Time");
    }

    public static String getPagePath() {
        return MBASPUtil.getInstance().getStringValue("PageClick_path");
    }

    public static String getPayGuide() {
        return MBASPUtil.getInstance().getStringValue("pay_guide");
    }

    public static String getPayResultAd(){
         return MBASPUtil.getInstance().getStringValue("pay_result_ad");
    }

    public static String getPayResultGuideImage() {
        return MBASPUtil.getInstance().getStringValue("PayResultGuideImage");
    }

    public static String getPrivacyPolicyDate() {
        return MBASPUtil.getInstance().getStringValue("privacy_policy_date");
    }

    public static long getPushRequestTime(){
        return MBASPUtil.getInstance().getLongVale("push_request_time");
    }

    public static String getRecordProgress() {
        return MBASPUtil.getInstance().getStringValue("record_progress_ids");
    }

    public static String getShowStartStudy() {
        return MBASPUtil.getInstance().getStringValue("showStartStudy");
    }

    public static String getSkipJson() {
        return MBASPUtil.getInstance().getStringValue("skip_json");
    }

    public static String getSkipParam() {
        return MBASPUtil.getInstance().getStringValue("skip_param");
    }

    public static boolean getSplashSkip() {
        // Key is spelled "is_splash_ship" and is shared with setSplashSkip.
        return MBASPUtil.getInstance().getBooleanValue("is_splash_ship");
    }

    /**
     *  获取学习页当前页
     */
    public static int getStudyHomeCurrentTab() {
        return MBASPUtil.getInstance().getIntVale("study_home_currentTab");
    }

    /**
     * Returns the in-memory token set by settemporaryToken, or "" from the static initializer when
     * none has been set.
     */
    public static String getTemporaryToken() {
        return MBAAccountHelper.temporaryToken;
    }

    public static int getThemPositon() {
        return MBASPUtil.getInstance().getIntVale("wiki_audion_them_position");
    }

    public static String getTitlesKey() {
        return MBASPUtil.getInstance().getStringValue("titlesKey");
    }

    public static String getUrlParams() {
        return MBASPUtil.getInstance().getStringValue("url_params");
    }

    /**
     * Parses the text stored by saveUserInfo and falls back to a new UserInfo when parsing yields
     * null, so callers get a non-null model.
     */
    public static UserInfo getUserInfo() {
        String json=MBASPUtil.getInstance().getStringValue("UserInfo");
        UserInfo model = MBAJsonUtils.jsonToModel(json, UserInfo.class);
        if(model == null){
            model = new UserInfo();
        }
        return model;
    }

    /**
     * 返回用户
     */
    public static UserInfo2 getUserInfo2() {
        // Same fallback as getUserInfo: a parse result of null is replaced by an empty UserInfo2,
        // which is why exit() can call getMobile() on the result directly.
        String json=MBASPUtil.getInstance().getStringValue("UserInfo2");
        UserInfo2 model = MBAJsonUtils.jsonToModel(json, UserInfo2.class);
        if(model == null){
            model = new UserInfo2();
        }
        return model;
    }

    public static String getUserTagParam() {
        return MBASPUtil.getInstance().getStringValue("setUserTagParam");
    }

    public static String getVIPPagePresentPop() {
        return MBASPUtil.getInstance().getStringValue("vipPage_present_pop");
    }

    /**
     * Returns the "member_expire" field of the VIP JSON stored by setVip, or "" when nothing is
     * stored or the field text is absent.
     */
    public static String getVipExpireInfo() {
        String memberExpire = MBASPUtil.getInstance().getStringValue("mba_vip");

        // Unlike getVipInfo there is no try block here, so malformed JSON in "mba_vip" makes
        // parseObject throw to the caller.
        JSONObject jsonObject = JSONObject.parseObject(memberExpire);

        // The contains test scans the whole serialized object, e.g.
        // {"is_member":"yes","member_expire":"X"} passes and returns "X", while
        // {"is_member":"yes"} falls through to "".
        if (jsonObject != null && jsonObject.toJSONString().contains("member_expire")) {
            String key ="member_expire";
            String value = jsonObject.getString(key);
            return value;
        }
        return "";
    }

    public static String getVipFragmentCurrentType() {
        return MBASPUtil.getInstance().getStringValue("vip_fragment_current_type");
    }
    
    public static String getVipFromEntrance() {
        return MBASPUtil.getInstance().getStringValue("from_source_vip");
    }

    /**
     * Returns the "is_member" field of the stored VIP JSON; isVip and isWikiVip compare the result
     * with "yes".
     */
    public static String getVipInfo() {
        String ce = MBASPUtil.getInstance().getStringValue("mba_vip");
        try {
            // When nothing is stored, parseObject returns null and the following toJSONString call
            // throws; the catch below turns that, and any parse error, into the "" result.
            JSONObject jsonObject = JSONObject.parseObject(ce);
            if (jsonObject.toJSONString().contains("is_member")) {
                String key = "is_member";
                String value = jsonObject.getString(key);
                return value;
            }
        }catch (Exception e){}

        return "";
    }


    public static Boolean getWebJudioOpen() {
         return MBASPUtil.getInstance().getBooleanValue("is_web_judio_open");
    }


    public static boolean getWelfareIsClick() {
        return MBASPUtil.getInstance().getBooleanValue("welfareIsClick");
    }

    /**
     * Reads the list whose JSON text saveWikiAudioAllItemsName stores; the caller passes the
     * already-serialized text.
     */
    public static List<String> getWikiAudioAllItemsName() {
        String names = MBASPUtil.getInstance().getStringValue("WikiAudioAllItemsName");
        List<String> namesList = MBAJsonUtils.jsonToList(names, String.class);
        return namesList;
    }

    public static int getWikiAudioShareTotalTime() {
        return MBASPUtil.getInstance().getIntVale("Audio_Share_Total_Time");
    }

    public static int getWikiListTodayShareTimes() {
        // Explicit default 0, so the first share of the day starts counting from zero;
        // resectWikiListTodayShareTimes resets this count once per date.
        return MBASPUtil.getInstance().getIntVale("WikiListShareTimes",0);
    }

    /**
     * Private, so the total is only readable here; setWikiListTotalShareTimes reads it to
     * increment it.
     */
    private static int getWikiListTotalShareTimes() {
        return MBASPUtil.getInstance().getIntVale("WikiListShareTotalTimes",0);
    }

    public static String getWikiModel() {
        return MBASPUtil.getInstance().getStringValue("mba_user_wiki_model");
    }

    public static boolean getisImmediatelyRequest() {
        return MBASPUtil.getInstance().getBooleanValue("isImmediatelyRequest");
    }

    public static boolean getisPayViewPop() {
        return MBASPUtil.getInstance().getBooleanValue("isPayViewPop");
    }

    public static boolean getisShowRedDot() {
        return MBASPUtil.getInstance().getBooleanValue("isShowRedDot");
    }

    public static boolean hasShowDialog() {
        // Each hasShow*Dialog getter defaults to false and pairs with the setShow*Dialog setter
        // that writes the same key.
        return MBASPUtil.getInstance().getBooleanValue("hasShowDialog",false);
    }

    public static boolean hasShowDocDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowDocDialog",false);
    }

    public static boolean hasShowEbookDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowEbookDialog",false);
    }

    public static boolean hasShowGloalDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowGloalDialog",false);
    }

    public static boolean hasShowHomeDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowHomeDialog",false);
    }

    public static boolean hasShowIMBADialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowIMBADialog",false);
    }

    public static boolean hasShowKeHomeDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowKeHomeDialog",false);
    }

    public static boolean hasShowKnowledgeDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowKnowledgeDialog",false);
    }

    public static boolean hasShowMBADialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowMBADialog",false);
    }

    public static boolean hasShowNewsDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowNewsDialog",false);
    }

    public static boolean hasShowReportDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowReportDialog",false);
    }

    public static boolean hasShowWikiAudiioDialog() {
        // Key "hasShowWikiAudiioDialog" is written by setShowKWikiAudioDialog, whose method name
        // differs from this getter's.
        return MBASPUtil.getInstance().getBooleanValue("hasShowWikiAudiioDialog",false);
    }

    public static boolean hasShowWikiDialog() {
        return MBASPUtil.getInstance().getBooleanValue("hasShowWikiDialog",false);
    }

    public static boolean isAlreadyShowGestures() {
        return MBASPUtil.getInstance().getBooleanValue("isAlreadyShowGestures");
    }

    public static boolean isDocVipInfo() {
        return MBASPUtil.getInstance().getBooleanValue("mba_user_doc_vip");
    }

    public static boolean isFirstLoadHome() {
        return MBASPUtil.getInstance().getBooleanValue("mba_home_daly_first_load");
    }

    public static boolean isFirstLoadWiki() {
        return MBASPUtil.getInstance().getBooleanValue("mba_wiki_first_load");
    }


    /**
     * True when the installed version code is greater than "lastVersion", i.e. after an install or
     * upgrade until setNoFirstOpenApp records the new code; e.g. stored 41 with installed 42 gives
     * true, stored 42 gives false.
     */
    public static boolean isFirstOpenApp() {
        int lastversion = MBASPUtil.getInstance().getIntVale("lastVersion");
        int version = MBAAppUtils.getVersionCode();
        if(version > lastversion){
            return true;
        }else{
            return false;
        }
    }

    public static void isImmediatelyRequest(boolean immediatelyRequest) {
        MBASPUtil.getInstance().setBooleanValue("isImmediatelyRequest",immediatelyRequest);
    }

    public static boolean isKeDetailManualStopPlay() {
        // Defaults to true when unset, as does isManualStopPlay, while isKeDetailVideoPlay
        // defaults to false.
        return MBASPUtil.getInstance().getBooleanValue("isKeDetailManualStopPlay",true);
    }

    public static boolean isKeDetailVideoPlay() {
        return MBASPUtil.getInstance().getBooleanValue("isKeDetailVideoPlay",false);
    }

    public static boolean isKeVip() {
        // The int VIP flag must equal 1; getKeUserVipInfo makes the same comparison.
        return getKeVipInfo()==1;
    }

    public static boolean isLogin() {
        return MBASPUtil.getInstance().getBooleanValue("isLogin");
    }

    public static boolean isManualStopPlay() {
        return MBASPUtil.getInstance().getBooleanValue("isManualStopPlay",true);
    }

    /**
     * Needs the dialog when no version was recorded (value 0 or less) or when either current date
     * differs from its "old" copy; e.g. privacy date and old date both "A", agreement pair equal,
     * version 42 gives false, and a later setPrivacyPolicyDate("B") leaves old at "A" and gives
     * true.
     */
    public static boolean isNeedPrivacyDialog() {
        if(getAppCurrentVersion() <= 0
                || !getOldPrivacyPolicyDate().equals(getPrivacyPolicyDate())
                || !getOldAgreementDate().equals(getAgreementDate())){
            return true;
        }
        return false;
    }

    public static boolean isNewInstall() {
        return MBASPUtil.getInstance().getBooleanValue("isNewInstall",false);
    }

    public static boolean isNoticeNetChange() {
        return MBASPUtil.getInstance().getBooleanValue("isNoticeNetChange",true);
    }

    public static void isPayViewPop(boolean isPayViewPop) {
        MBASPUtil.getInstance().setBooleanValue("isPayViewPop",isPayViewPop);
    }

    public static void isPermisiDoc(boolean permisiDoc) {
        MBASPUtil.getInstance().setBooleanValue("isPermisiDoc",permisiDoc);
    }

    public static void isShowRedDot(boolean isShowRedDot) {
        MBASPUtil.getInstance().setBooleanValue("isShowRedDot",isShowRedDot);
    }

    /**
     * isVip and isWikiVip make the same test: the "is_member" value from getVipInfo must be
     * exactly "yes".
     */
    public static boolean isVip() {
        return TextUtils.equals(getVipInfo(), "yes");
    }

    public static boolean isWavPlay() {
        // Key "is_wav_pay" is shared with setIsWavPlay.
        return MBASPUtil.getInstance().getBooleanValue("is_wav_pay");
    }

    public static boolean isWikiVip() {
        return TextUtils.equals(getVipInfo(), "yes");
    }

    /**
     * One-shot check for the new-user welcome popup, keyed per username; returns true at most once
     * for each time saveUserInfo2 marks the flag "1".
     */
    public static boolean isapp_home_pop_newusershow() {
        if(isLogin()) {
            UserInfo2 userInfo2 = getUserInfo2();
            // The username is concatenated into the key, so each account has its own flag; a null
            // username becomes the text "null" through Java string concatenation.
            String pop_newuser_show = MBASPUtil.getInstance().getStringValue("app_home_pop_newuser"+userInfo2.getUsername());
            // An empty flag means saveUserInfo2 never marked this user (or removed the mark), so
            // there is nothing to show.
            if(MBAStringUtils.isEmpty(pop_newuser_show)){
                return false;
            }else {
                if("1".equals(pop_newuser_show)){//为1表示待展示，展示一次后置为0
                    // Writing "0" before returning true means a second call for the same user
                    // reads "0" and returns false; it also keeps the key non-empty, so
                    // saveUserInfo2 will not mark it "1" again.
                    MBASPUtil.getInstance().setStringValue("app_home_pop_newuser"+userInfo2.getUsername(),"0");
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Resets the daily wiki-list share count once per calendar day by comparing today's formatted
     * date with the one stored in "last_launcher_date".
     */
    public static void resectWikiListTodayShareTimes() {
        String today = DateFormatUtis.formatCurDate();
        String lastSaveDate = MBASPUtil.getInstance().getStringValue("last_launcher_date");
        // Same-date strings mean the reset already ran today; the first call on a new date resets
        // the count and stores the date, so later calls that day return here.
        if (TextUtils.equals(today, lastSaveDate)){
            return;
        }

        // Resetting before storing the date means an exception in the reset leaves the old date,
        // so the next call tries again.
        setWikiListTodayShareTimes(0);
        MBASPUtil.getInstance().setStringValue("last_launcher_date", today);
    }

    /**
     * Resets the daily contact-service count once per day. It uses its own date key,
     * "last_contact_service_date".
     */
    public static void resetContactServiceTodayTimes() {
        String today = DateFormatUtis.formatCurDate();
        String lastSaveDate = MBASPUtil.getInstance().getStringValue("last_contact_service_date");
        // e.g. stored date equal to today returns without touching the counter; a stored date from
        // a previous day, or none, falls through to reset it to 0.
        if (TextUtils.equals(today, lastSaveDate)){
            return;
        }

        setContactServiceTodayTimes(0);
        MBASPUtil.getInstance().setStringValue("last_contact_service_date", today);
    }

    /**
     * Once per day removes the stored "kaTempAuthorityAppAudioItemModels" entry; it tracks the day
     * under "last_launcher_date1", separate from the wiki reset's key, so each reset runs on its
     * own schedule.
     */
    public static void resetKaTempAuthorityAppAudioItemModels() {
        String today = DateFormatUtis.formatCurDate();
        String lastSaveDate = MBASPUtil.getInstance().getStringValue("last_launcher_date1");
        if (TextUtils.equals(today, lastSaveDate)){
            return;
        }

        MBASPUtil.getInstance().removeValue("kaTempAuthorityAppAudioItemModels");
        MBASPUtil.getInstance().setStringValue("last_launcher_date1", today);
    }

    /**
     * Runs its body at most once per installation's stored data: the "resetOnceWikiAd" flag stays
     * true after the first run, so later calls skip the removals.
     */
    public static void resetOnceWikiAd() {
        boolean once = MBASPUtil.getInstance().getBooleanValue("resetOnceWikiAd");
        if(!once){
            // Removes both the daily wiki share count and the audio share total, so their getters
            // return their defaults afterwards.
            MBASPUtil.getInstance().removeValue("WikiListShareTimes");
            MBASPUtil.getInstance().removeValue("Audio_Share_Total_Time");
            MBASPUtil.getInstance().setBooleanValue("resetOnceWikiAd", true);
        }
    }

    public static void saveAppOnline(int os) {
        MBASPUtil.getInstance().setIntVale("app_online", os);
    }

    /**
     * Stamps its own "baiduyun_device_token_savetime"; enableSave reads only the timestamp written
     * by saveDeviceToken.
     */
    public static void saveBaiduyunDeviceToken(String deviceToken){
        MBASPUtil.getInstance().setStringValue("baiduyun_device_token", deviceToken);
        MBASPUtil.getInstance().setLongVale("baiduyun_device_token_savetime", System.currentTimeMillis());
    }

    public static void saveConfig(ConfigModel config) {
        // Serialized with MBAJsonUtils so that getConfig can parse the same text back with
        // jsonToModel.
        String json = MBAJsonUtils.objectToString(config);
        MBASPUtil.getInstance().setStringValue("mba_config", json);
    }

    public static void saveDeviceToken(String deviceToken){
        // The token and its save time are written together; enableSave measures the three-hour
        // window from this timestamp.
        MBASPUtil.getInstance().setStringValue("device_token", deviceToken);
        MBASPUtil.getInstance().setLongVale("device_token_savetime", System.currentTimeMillis());
    }

    public static void saveDocCurrentPage(String page) {
        MBASPUtil.getInstance().setStringValue("doc_current_page",page);

    }

    public static void saveDragerViewLocation(String key, String position) {
        // The caller chooses the key, so it must match the one later passed to
        // getDragerViewLocation.
        MBASPUtil.getInstance().setStringValue(key, position);
    }

    public static void saveEmail(String name, String phone, String email, String remark, String receiveAddress) {
        // Built as one JSON object so getEmail can return all five fields together; fastjson's
        // toJSONString omits entries whose value is null by default.
        JSONObject object = new JSONObject();
        object.put("name",name);
        object.put("phone",phone);
        object.put("email", email);
        object.put("remark", remark);
        object.put("receiveAddress", receiveAddress);
        MBASPUtil.getInstance().setStringValue("email", object.toJSONString());
    }

    public static void saveFirstNewsId(String firstNewsId) {
        MBASPUtil.getInstance().setStringValue("saveFirstNewsId", firstNewsId);
    }

    public static void saveFirstWikiUrl(String url) {
        MBASPUtil.getInstance().setStringValue("saveFirstWikiKey", url);
    }

    public static void saveInOneMinuteTime(String cureentTime) {
        MBASPUtil.getInstance().setStringValue("isInOneMinuteTime",cureentTime);
    }

    public static void saveIsFromWidget(boolean is_from_widget) {
        MBASPUtil.getInstance().setBooleanValue("is_from_widget", is_from_widget);
    }


    public static void saveIsMoveSequePlay(boolean is_moveSequePlay) {
        MBASPUtil.getInstance().setBooleanValue("is_moveSequePlay", is_moveSequePlay);
    }

    public static void saveIsShowRedDot(String key,String value) {
        // Read-modify-write of the whole red-dot map: only the entry under key is changed and the
        // other entries are written back as they were.
        JSONObject isShowRedDot = getIsShowRedDot();
        // A missing or empty stored map is replaced by a new object so put() below has a target.
        if(isShowRedDot == null || isShowRedDot.size() == 0){
            isShowRedDot = new JSONObject();
        }
        // e.g. key "news" with value "T" turns {} into {"news":{"latest_time":"T"}}; an existing
        // "news" entry keeps its other fields and only latest_time is replaced.
        JSONObject pushObj = isShowRedDot.getJSONObject(key);
        if(pushObj == null){
            pushObj = new JSONObject();
        }
        pushObj.put("latest_time",value);
        // The inner object is serialized and parsed back through MBAJsonUtils before being put,
        // then the whole map is stored as one string.
        isShowRedDot.put(key, MBAJsonUtils.toJSONObject(MBAJsonUtils.objectToString(pushObj)));
        MBASPUtil.getInstance().setStringValue("is_show_red_dot", isShowRedDot.toJSONString());
    }

    public static void saveIsShowRedDot1(JSONObject object) {
        // Overwrites the whole red-dot map at once, unlike saveIsShowRedDot which updates one
        // entry.
        MBASPUtil.getInstance().setStringValue("is_show_red_dot", object.toJSONString());
    }

    public static void saveManagementCache(String value){
        MBASPUtil.getInstance().setStringValue("management_cache", value);
    }

    public static void saveMoringRequestTime(String time){
        MBASPUtil.getInstance().setStringValue("app_moring_request_time", time);
    }

    public static void saveMyCourseListType(String type) {
        MBASPUtil.getInstance().setStringValue("MyCourseListType", type);
    }

    public static void savePayResultAd(String string){
        MBASPUtil.getInstance().setStringValue("pay_result_ad", string);
    }

    public static void savePayResultGuideImage(String image) {
        MBASPUtil.getInstance().setStringValue("PayResultGuideImage", image);
    }

    public static void saveTime(String date) {
        MBASPUtil.getInstance().setStringValue("app_current_time", date);
    }

    public static void saveUserInfo(UserInfo info) {
        // getUserInfo parses this text as JSON, so UserInfo.toString() must keep producing JSON
        // for the round trip to work; a null info throws here.
        MBASPUtil.getInstance().setStringValue("UserInfo", info.toString());
    }

    /**
     * 保存用户
     */
    public static void saveUserInfo2(UserInfo2 info) {
        //注册时间是今天时，标记展示欢迎弹层
        if (info != null) {
            // The welcome-popup flag is only touched when a register time is present; with no
            // register time the per-user flag is left as it was.
            String registerTime=info.getRegisterTime();
            if(!MBAStringUtils.isEmpty(registerTime)) {
                // Registered today: the flag is set to "1" only when empty, so a flag already
                // consumed to "0" by isapp_home_pop_newusershow is not reset and the popup shows
                // once.
                if (DateFormatUtis.isToday2(registerTime)) {
                    // 根据是否有展示过来判断是否第一次展示
                    String pop_newuser_show = MBASPUtil.getInstance().getStringValue("app_home_pop_newuser" + info.getUsername());
                    //第一次展示
                    if (MBAStringUtils.isEmpty(pop_newuser_show)) {
                        MBASPUtil.getInstance().setStringValue("app_home_pop_newuser" + info.getUsername(), "1");
                    }
                } else {
                    // Registered on another day: the per-user flag is removed, so
                    // isapp_home_pop_newusershow reads it as empty and returns false.
                    MBASPUtil.getInstance().removeValue("app_home_pop_newuser" + info.getUsername());
                }
            }
        }
        // Stored as toString() text that getUserInfo2 parses back as JSON, so UserInfo2.toString()
        // must produce JSON.
        MBASPUtil.getInstance().setStringValue("UserInfo2", info.toString());
    }

    public static void saveVipFragmentCurrentType(String currentType) {
        MBASPUtil.getInstance().setStringValue("vip_fragment_current_type", currentType);
    }

    public static void saveWelfareIsClick(boolean Click) {
        MBASPUtil.getInstance().setBooleanValue("welfareIsClick", Click);
    }

    public static void saveWikiAudioAllItemsName(String WikiAudioAllItemsName) {
        MBASPUtil.getInstance().setStringValue("WikiAudioAllItemsName",WikiAudioAllItemsName );
    }

    /**
     * The first date ever set also seeds the "old" copy, so a fresh install does not see a
     * mismatch; later calls leave the old copy alone, so a changed date makes isNeedPrivacyDialog
     * return true until setNotPrivacyDialog copies it over.
     */
    public static void setAgreementDate(String agreementDate) {
        if(MBAStringUtils.isEmpty(getOldAgreementDate())){
            setOldAgreementDate(agreementDate);
        }
        MBASPUtil.getInstance().setStringValue("agreement_date", agreementDate);
    }

    public static void setAppCurrentVersion(int appCurrentVersion) {
        MBASPUtil.getInstance().setIntVale("app_current_version", appCurrentVersion);
    }

    public static void setBarColor(int color) {
        MBASPUtil.getInstance().setIntVale("bar_color", color);
    }

    public static void setCloseTime(String time) {
        MBASPUtil.getInstance().setStringValue("closeTime", time);
    }

    public static void setContactServiceTodayTimes(int times) {
        MBASPUtil.getInstance().setIntVale("ContactServiceTodayTimes", times);
    }

    public static void setCurrentPlayVideoHeight(int height) {
        MBASPUtil.getInstance().setIntVale("current_play_video_Height", height);

    }

    public static void setCurrentPlayVideoWidth(int width) {
        MBASPUtil.getInstance().setIntVale("current_play_video_width", width);

    }

    public static void setDebugMode(int debug) {
        MBASPUtil.getInstance().setIntVale("debugMode", debug);

    }
    /**
     * Appends one id to the stored JSON list and writes the whole list back; duplicates are not
     * checked, so the same id passed twice is stored twice.
     */
    public static  void setDeleteNoticeGroupIds(String DeleteNoticeGroupIds){
        List<String> ids =getDeleteNoticeGroupIds();
        ids.add(DeleteNoticeGroupIds);
        MBASPUtil.getInstance().setStringValue("getDeleteNoticeGroupIds",MBAJsonUtils.objectToString(ids));
    }

    public static void setDeviceID(String deviceID) {
        MBASPUtil.getInstance().setStringValue("Phone_deviceID",deviceID);
    }

    public static void setDeviceUUID(String deviceUuid) {
        MBASPUtil.getInstance().setStringValue("deviceUuid",deviceUuid);
    }

    public static void setDocModel(String docModel){
        MBASPUtil.getInstance().setStringValue("mba_user_doc_model", docModel);
    }

    public static void setDocVip(boolean docVip){
        MBASPUtil.getInstance().setBooleanValue("mba_user_doc_vip", docVip);
    }

    public static void setFirstLoadHome(boolean firstLoad) {
        MBASPUtil.getInstance().setBooleanValue("mba_home_daly_first_load", firstLoad);
    }

    public static void setFirstLoadWiki(boolean firstLoadWiki) {
        MBASPUtil.getInstance().setBooleanValue("mba_wiki_first_load", firstLoadWiki);
    }

    public static void setFromEntrance(String type) {
        // Delegates with an empty item, so the stored object is {"type":type,"item":""} for a
        // non-empty type.
        setFromEntrance(type, "");
    }

    /**
     * 保存从哪进入
     */
    public static void setFromEntrance(String type,String item) {
        // An empty or null type clears the entry to "" instead of storing a JSON object;
        // clearParam relies on this branch.
        if(TextUtils.isEmpty(type)){
            MBASPUtil.getInstance().setStringValue("from_entrance","");
        }else{
            JSONObject object = new JSONObject();
            object.put("type", type);
            object.put("item", item);
            MBASPUtil.getInstance().setStringValue("from_entrance", object.toJSONString());
        }
    }

    /**
     * 保存从哪进入
     */
    public static void setFromPaySuccessEntrance(String type) {
        // An empty type clears the entry; otherwise only {"type":type} is stored, without an item.
        if(TextUtils.isEmpty(type)){
            MBASPUtil.getInstance().setStringValue("from_pay_success","");
        }else{
            JSONObject object = new JSONObject();
            object.put("type", type);
            MBASPUtil.getInstance().setStringValue("from_pay_success", object.toJSONString());
        }

    }

    public static void setFromSource(String fromSource) {
        MBASPUtil.getInstance().setStringValue("from_source",fromSource);
    }

    public static void setGetInPushList(boolean inPushList) {
        MBASPUtil.getInstance().setBooleanValue("getInPushList", inPushList);
    }

    /**
     * 保存goolge支付信息
     */
    public static void setGoogleToken(String itemSku,String googleToke,String originalJSON,String signature) {

        // Field names differ from the parameters: the token goes under "googleToke", originalJSON
        // under "payType" and signature under "key"; readers of getGoogleToken must use these
        // stored names.
        JSONObject object = new JSONObject();

        object.put("productId",itemSku);
        object.put("googleToke", googleToke);
        object.put("payType",originalJSON);
        object.put("key",signature);

        MBASPUtil.getInstance().setStringValue("googleToken",object.toJSONString());
    }

    /**
     * 设置主页面当前界面
     */
    public static void setHomeCurrentTab(String currentTab) {
        MBASPUtil.getInstance().setStringValue("home_currentTab",currentTab);
    }

    public static void setHomeworkNeedRefresh(boolean homework_refresh) {
        MBASPUtil.getInstance().setBooleanValue("homework_refresh", homework_refresh);
    }

    public static void setIsAlreadyShowGestures(boolean isAlreadyShowGestures) {
        MBASPUtil.getInstance().setBooleanValue("isAlreadyShowGestures", isAlreadyShowGestures);
    }

    public static void setIsForceOut(boolean isForceOut) {
        MBASPUtil.getInstance().setBooleanValue("Phone_ForceOut", isForceOut);
    }

    public static void setIsKePlayAd(boolean isKePlayAd) {
        MBASPUtil.getInstance().setBooleanValue("isKePlayAd", isKePlayAd);
    }

    public static void setIsNeedCheckNotification(boolean isNeed) {
        MBASPUtil.getInstance().setBooleanValue("IsNeedCheckNotification", isNeed);
    }

    public static void setIsNewData(boolean showDot) {
        MBASPUtil.getInstance().setBooleanValue("isNewData", showDot);
    }

    public static void setIsPushTime(boolean isPushTime) {
        MBASPUtil.getInstance().setBooleanValue("isPushTime", isPushTime);
    }

    public static void setIsSHowpush(boolean isSHowpush) {
        MBASPUtil.getInstance().setBooleanValue("isShowPush", isSHowpush);
    }

    public static void setIsShowUserTag(boolean isShowUserTag) {
        // Writes the key literally named "setBooleanValue", which getIsShowUserTag reads.
        MBASPUtil.getInstance().setBooleanValue("setBooleanValue", isShowUserTag);
    }

    public static void setIsUploadUserTag(boolean isUploadUserTag) {
        MBASPUtil.getInstance().setBooleanValue("setIsUploadUserTag", isUploadUserTag);
    }

    public static void setIsWavPlay(boolean isWavPlay) {
        MBASPUtil.getInstance().setBooleanValue("is_wav_pay", isWavPlay);
    }

    public static void setKeDetailId(String mSubId) {

        // Empty ids are ignored, so the previously stored id stays in place rather than being
        // cleared.
        if(TextUtils.isEmpty(mSubId)){
            return;
        }
        MBASPUtil.getInstance().setStringValue("ke_detail_id", mSubId);
    }

    public static void setKeDetailManualStopPlay(boolean isKeDetailManualStopPlay) {
        MBASPUtil.getInstance().setBooleanValue("isKeDetailManualStopPlay", isKeDetailManualStopPlay);
    }

    public static void setKeDetailVideoPlay(boolean isKeDetailVideoPlay) {
        MBASPUtil.getInstance().setBooleanValue("isKeDetailVideoPlay", isKeDetailVideoPlay);
    }

    public static void setKeModel(String keModel) {
        MBASPUtil.getInstance().setStringValue("mba_user_ke_model", keModel);
    }

    public static void setKeVip(int vip){
        // Only the value 1 counts as VIP for isKeVip and getKeUserVipInfo; exit() writes -100000.
        MBASPUtil.getInstance().setIntVale("mba_user_ke_vip", vip);
    }

    /**
     * 保存进入的登录
     */
    public static void setLastLoginInfo(String type,String nickname) {
        // Stored as one JSON object so getLastLoginInfo returns the login type and nickname
        // together.
        JSONObject object = new JSONObject();

        object.put("type", type);

        object.put("nickname", nickname);

        MBASPUtil.getInstance().setStringValue("lastLoginInfo", object.toJSONString());
    }

    public static void setLateLyBuyPop(boolean isShow) {
        MBASPUtil.getInstance().setBooleanValue("isShowButPop", isShow);
    }

    public static void setLeLinkName(String attachReportName) {
        MBASPUtil.getInstance().setStringValue("LeLinkName", attachReportName);
    }

    public static void setLogin(boolean isLogin) {
        // exit() writes false here first; isLogin and setUserGroupParam read this flag.
        MBASPUtil.getInstance().setBooleanValue("isLogin" , isLogin);
    }

    public static void setloginCookie(String cookie) {
        MBASPUtil.getInstance().setStringValue("loginCookie" , cookie);
    }

    /**
     * 设置主页面当前界面
     */
    public static void setMainCurrentTab(int currentTab) {
        MBASPUtil.getInstance().setIntVale("main_currentTab",currentTab);
    }
    public static void setManualPauseDownload(boolean ManualPauseDownload) {
        MBASPUtil.getInstance().setBooleanValue("ManualPauseDownload", ManualPauseDownload);
    }

    public static void setManualStopPlay(boolean isManualStopPlay) {
        MBASPUtil.getInstance().setBooleanValue("isManualStopPlay", isManualStopPlay);
    }

    public static void setMessageModels(String value){
        MBASPUtil.getInstance().setStringValue("message_models_all", value);
    }

    public static void setMessageModelsJson(String value){
        MBASPUtil.getInstance().setStringValue("message_models_json", value);
    }

    public static void setMyCourse(String json){
        MBASPUtil.getInstance().setStringValue("mba_user_my_course",json);
    }

    /**
     * Must run before setNoFirstOpenApp overwrites "lastVersion"; a stored value of -1 is treated
     * as a new install and anything else as an existing one.
     */
    public static void setNewInstall() {
        if (MBASPUtil.getInstance().getIntVale("lastVersion") == -1) {
            MBASPUtil.getInstance().setBooleanValue("isNewInstall", true);
        } else {
            MBASPUtil.getInstance().setBooleanValue("isNewInstall", false);
        }
    }

    public static void setNewInstall(String newInstall) {
        // Empty input is ignored so an earlier "new_install" value is not erased.
        if (TextUtils.isEmpty(newInstall)) {
            return;
        }
        MBASPUtil.getInstance().setStringValue("new_install", newInstall);
    }

    public static void setNoFirstOpenApp() {
        // Records the running version code so isFirstOpenApp returns false until the version code
        // rises again.
        int versionCode = MBAAppUtils.getVersionCode();
        MBASPUtil.getInstance().setIntVale("lastVersion", versionCode);
    }

    /**
     * Accepts the current privacy and agreement dates by copying them into their "old" keys and
     * records the version code, which together make isNeedPrivacyDialog return false until a date
     * changes.
     */
    public static void setNotPrivacyDialog() {
        setOldPrivacyPolicyDate(getPrivacyPolicyDate());
        setOldAgreementDate(getAgreementDate());
        setAppCurrentVersion(MBAAppUtils.getVersionCode());
        // Debug logs under tag "123" print each current/old pair just written so a mismatch is
        // visible in the log.
        MBALog.d("123", "setNotPrivacyDialog() returned: " + getPrivacyPolicyDate() + "--" + getOldPrivacyPolicyDate());
        MBALog.d("123", "setNotPrivacyDialog() returned: " + getAgreementDate() + "--" + getOldAgreementDate());
        MBALog.d("123", "setNotPrivacyDialog() returned: " + getAppCurrentVersion() + "--" + MBAAppUtils.getVersionCode());

    }

    public static void setNoticeNetChange(boolean noticeNetChange) {
        MBASPUtil.getInstance().setBooleanValue("isNoticeNetChange", noticeNetChange);
    }

    public static void setOldAgreementDate(String agreementDate) {
        MBASPUtil.getInstance().setStringValue("agreement_date_old", agreementDate);
    }

    public static void setOldPrivacyPolicyDate(String privacyPolicyDate) {
        MBASPUtil.getInstance().setStringValue("privacy_policy_date_old", privacyPolicyDate);
    }

    public static void setOrderNumber(String orderNumber) {

        // Empty order numbers are ignored, keeping the last non-empty one stored.
        if(TextUtils.isEmpty(orderNumber)){
            return;
        }
        MBASPUtil.getInstance().setStringValue("order_number", orderNumber);

    }

    public static void setPageClick(long pageClick) {
        MBASPUtil.getInstance().setLongVale("PageClick_Time", pageClick);
    }

    public static void setPagePath(String pageName) {
        MBASPUtil.getInstance().setStringValue("PageClick_path", pageName);

    }

    public static void setPayGuide(String payGuide) {
        MBASPUtil.getInstance().setStringValue("pay_guide", payGuide);
    }

    public static void setPrivacyPolicyDate(String privacyPolicyDate) {
        // Same seeding rule as setAgreementDate: only the first date fills the old key, so later
        // changes are detected by isNeedPrivacyDialog.
        if(MBAStringUtils.isEmpty(getOldPrivacyPolicyDate())){
            setOldPrivacyPolicyDate(privacyPolicyDate);
        }
        MBASPUtil.getInstance().setStringValue("privacy_policy_date", privacyPolicyDate);
    }

    public static void setPushRequestTime(long pushRequestTime){
        MBASPUtil.getInstance().setLongVale("push_request_time", pushRequestTime);
    }

    public static void setRecommen(boolean GetRecommen) {
        MBASPUtil.getInstance().setBooleanValue("is_open_recommen", GetRecommen);
    }

    /**
     * Keeps a comma-separated list of ids; e.g. stored "a,b" plus "c" becomes "a,b,c", an empty
     * stored list plus "c" becomes "c", and an empty ids argument stores null, clearing the list.
     */
    public static void setRecordProgress(String ids) {
        String list =  getRecordProgress();
        if(TextUtils.isEmpty(ids)){
            list = null;
        }
        else if(TextUtils.isEmpty(list)){
            list = ids;
        }
        else {
            list = list + "," + ids;
        }
        MBASPUtil.getInstance().setStringValue("record_progress_ids", list);
    }

    public static void setShowDialog(boolean hasShowDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowDialog", hasShowDialog);
    }

    public static void setShowDocDialog(boolean hasShowDocDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowDocDialog", hasShowDocDialog);
    }

    public static void setShowEbookDialog(boolean hasShowEbookDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowEbookDialog", hasShowEbookDialog);
    }

    public static void setShowGloalDialog(boolean hasShowGloalDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowGloalDialog", hasShowGloalDialog);
    }

    public static void setShowHomeDialog(boolean hasShowHomeDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowHomeDialog", hasShowHomeDialog);
    }

    public static void setShowIMBADialog(boolean hasShowIMBADialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowIMBADialog", hasShowIMBADialog);
    }

    public static void setShowKWikiAudioDialog(boolean hasShowKWikiAudioDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowWikiAudiioDialog", hasShowKWikiAudioDialog);
    }

    public static void setShowKeHomeDialog(boolean hasShowKeHomeDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowKeHomeDialog", hasShowKeHomeDialog);
    }

    public static void setShowKnowledgeDialog(boolean hasShowKnowledgeDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowKnowledgeDialog", hasShowKnowledgeDialog);
    }

    public static void setShowMBADialog(boolean hasShowMBADialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowMBADialog", hasShowMBADialog);
    }

    public static void setShowNewsDialog(boolean hasShowNewsDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowNewsDialog", hasShowNewsDialog);
    }

    public static void setShowReportDialog(boolean hasShowReportDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowReportDialog", hasShowReportDialog);
    }

    public static  void setShowStartStudy(String str){
        MBASPUtil.getInstance().setStringValue("showStartStudy" ,str);
    }

    public static void setShowWikiDialog(boolean hasShowWikiDialog) {
        MBASPUtil.getInstance().setBooleanValue("hasShowWikiDialog", hasShowWikiDialog);
    }

    public static void setSkipJson(String json) {
        MBASPUtil.getInstance().setStringValue("skip_json", json);
    }

    public static void setSkipParam(String param) {
        MBASPUtil.getInstance().setStringValue("skip_param", param);
    }

    public static void setSplashSkip(boolean isSkip) {
        MBASPUtil.getInstance().setBooleanValue("is_splash_ship", isSkip);
    }

    /**
     * 设置学习页当前界面
     */
    public static void setStudyHomeCurrentTab(int currentTab) {
        MBASPUtil.getInstance().setIntVale("study_home_currentTab",currentTab);
    }

    public static void settemporaryToken(String temporaryToken) {
        MBAAccountHelper.temporaryToken = temporaryToken;
    }

    public static void setThemPositon(int positon) {
        MBASPUtil.getInstance().setIntVale("wiki_audion_them_position",positon);
    }

    public static void setTitlesKey(String[] titles) {
        // Joined with commas into one string; the stored text carries no other separator, so
        // readers must split on commas.
        String str = TextUtils.join(",", titles);
        MBASPUtil.getInstance().setStringValue("titlesKey", str);

    }

    public static void setUrlParams(String params) {
        MBASPUtil.getInstance().setStringValue("url_params", params);
    }

    /**
     * Adds a "usergroup" entry to the caller's map and returns that same map; e.g. logged in with
     * the Ke VIP flag gives "login,ketang_vip", while logged out with no VIP gives ",nologin".
     */
    public static Map<String, Object> setUserGroupParam(Map<String,Object> params) {
        String mUserGroup = "";

        // The logged-out label is prefixed with a comma but the logged-in one is not, so the two
        // values differ in their first character.
        if(isLogin()){
            mUserGroup += "login";
        } else {
            mUserGroup += ",nologin";
        }

        if(getKeUserVipInfo()){
            mUserGroup += ",ketang_vip";
        }

        // isWikiVip reads the same "is_member" value as isVip, so any "yes" member adds this
        // label.
        if (isWikiVip()){
            mUserGroup += ",wikiaudio_vip";
        }

        if (isDocVipInfo()){
            mUserGroup += ",doc_vip";
        }

        // Both branches of the login test append text, so the string is non-empty here and the
        // entry is put on every call.
        if(!MBAStringUtils.isEmpty(mUserGroup)){
            params.put("usergroup", mUserGroup);
        }

        return params;
    }
    public static void setUserTagParam(String usertag) {
        MBASPUtil.getInstance().setStringValue("setUserTagParam", usertag);
    }

    public static void setVIPPagePresentPop(String vipPage_present_pop) {
        MBASPUtil.getInstance().setStringValue("vipPage_present_pop", vipPage_present_pop);
    }

    /**
     * The text stored here is parsed as JSON by getVipInfo and getVipExpireInfo; exit() stores "",
     * which getVipInfo reads as not a VIP.
     */
    public static void setVip(String vip){
        MBASPUtil.getInstance().setStringValue("mba_vip",vip);
    }
    /**
     * 保存进入的购买VIP信息
     */
    public static void setVipFromEntrance(String type,String item) {
        // An empty type clears the entry; otherwise {"type":type,"item":item} is stored for
        // getVipFromEntrance.
        if(TextUtils.isEmpty(type)){
            MBASPUtil.getInstance().setStringValue("from_source_vip","");
        }else{
            JSONObject object = new JSONObject();

            object.put("type", type);

            object.put("item",item);
            MBASPUtil.getInstance().setStringValue("from_source_vip", object.toJSONString());
        }

    }
    public static void setWebJudioOpen(boolean isWebOpen) {
         MBASPUtil.getInstance().setBooleanValue("is_web_judio_open", isWebOpen);
    }

    public static void setWikiAudioShareTotalTime(int time) {
        MBASPUtil.getInstance().setIntVale("Audio_Share_Total_Time", time);
    }

    public static void setWikiListTodayShareTimes(int times) {
        // resectWikiListTodayShareTimes calls this with 0 once per day; resetOnceWikiAd removes
        // the key instead.
        MBASPUtil.getInstance().setIntVale("WikiListShareTimes", times);

    }

    /**
     * Increments the stored total by one on each call, e.g. 4 becomes 5; with nothing stored the
     * default 0 makes the first call store 1.
     */
    public static void setWikiListTotalShareTimes() {
        int oldTimes = getWikiListTotalShareTimes();
        int totalTime = oldTimes+1;
        MBASPUtil.getInstance().setIntVale("WikiListShareTotalTimes", totalTime);
    }

    public static void setWikiModel(String wikiModel){
        MBASPUtil.getInstance().setStringValue("mba_user_wiki_model",wikiModel);
    }

    public static void setguideSHowTime(String time) {
        MBASPUtil.getInstance().setStringValue("guide_show_time", time);

    }
}
