/*
 * Holds the app's remote configuration as a flat set of mostly string flags, URLs and integer
 * counters, plus small nested beans. Fields are reached through plain getters and setters with no
 * validation. Unset strings and objects stay null, and unset ints stay 0. Only two places
 * interpret values: getIsSmartyRecommendOpen combines the smartyRecommend string with an
 * account-level check, and ModuleSwitchBean turns its strings into booleans by exact comparison
 * with "open". getModuleSwitch never hands back null.
 */
package com.garvirel.framework.app.model;

import android.text.TextUtils;

import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAStringUtils;

//网络配置回传对象
public class ConfigModel {
    private String AIShow;//AI智库开关
    private String audio_help_url;
    private String get_first_course;
    /**
     * Nested object, null until set; its fields are public with no accessors, so callers read them
     * directly.
     */
    private Pop_contact_service pop_contact_service;
    private String showQQAndroid;
    private String showQQIOS;
    private String smartyRecommend;
    private String recommendSummary;
    private String showAppList;
    private String showApplePay;
    private String showTourist;
    private String wikiXcxId;
    private String showVoucher;
    /**
     * Public as well as having accessors, so code can write it directly without going through
     * setVipPage_present_pop.
     */
    public String vipPage_present_pop;
    private AdAudio audio_ad_audio; //音频听书广告
    /**
     * Both audio entries use AdAudio, while the ketang entries use KeAdAudio and KeAdVideo; all
     * three have the same fields but are distinct classes, so one cannot be assigned where another
     * is expected.
     */
    private AdAudio audio_ad_video; //音频看书广告
    private int audio_share_total_times;//音频分享总次数
    private KeAdAudio ketang_ad_audio; //课堂听书广告
    private KeAdVideo ketang_ad_video; //课堂看书广告
    private String ketang_vip_url; //课堂会员介绍
    private String gray_theme; //变灰效果
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int messagePushSwitchExpire;      //老用户开关过期时间
    private KeAIAutor ketang_ai_tutor;
    /**
     * Stored by reference with no copy: getOnlineEvent returns this same array, so edits to it
     * change this config, and it is null when unset.
     */
    private int[] onlineEvent;
    /**
     * Separate from audio_share_total_times; nothing here relates the two counters, and both read
     * 0 when never set.
     */
    private int audio_share_times;
    private String mobileFast;//一键登录配置开关
    private String home_audio_img;
    private DocChannelBean docChannel;
    private String agreement_date;
    private String privacy_policy_date;
    private DocVipBean docVip;
    /**
     * May stay null; read it through getModuleSwitch, which substitutes an empty bean.
     */
    private ModuleSwitchBean moduleSwitch;

    public String getGet_first_course() {
        return get_first_course;
    }

    public void setGet_first_course(String get_first_course) {
        this.get_first_course = get_first_course;
    }

    public String getAIShow() {
        return AIShow;
    }

    public void setAIShow(String aIShow) {
        AIShow = aIShow;
    }

    public String getAudio_help_url() {
        return audio_help_url;
    }

    public void setAudio_help_url(String audio_help_url) {
        this.audio_help_url = audio_help_url;
    }


    public String getKetang_vip_url() {
        return ketang_vip_url;
    }

    public void setKetang_vip_url(String ketang_vip_url) {
        this.ketang_vip_url = ketang_vip_url;
    }

    public KeAdAudio getKetang_ad_audio() {
        return ketang_ad_audio;
    }

    public void setKetang_ad_audio(KeAdAudio ketang_ad_audio) {
        this.ketang_ad_audio = ketang_ad_audio;
    }

    public KeAdVideo getKetang_ad_video() {
        return ketang_ad_video;
    }

    public void setKetang_ad_video(KeAdVideo ketang_ad_video) {
        this.ketang_ad_video = ketang_ad_video;
    }

    public int getAudio_share_total_times() {
        return audio_share_total_times;
    }

    public void setAudio_share_total_times(int audio_share_total_times) {
        this.audio_share_total_times = audio_share_total_times;
    }

    public KeAIAutor getKetang_ai_tutor() {
        return ketang_ai_tutor;
    }

    public void setKetang_ai_tutor(KeAIAutor ketang_ai_tutor) {
        this.ketang_ai_tutor = ketang_ai_tutor;
    }

    public String getGray_theme() {
        return gray_theme;
    }

    public void setGray_theme(String gray_theme) {
        this.gray_theme = gray_theme;
    }

    public int getMessagePushSwitchExpire() {
        return messagePushSwitchExpire;
    }

    public void setMessagePushSwitchExpire(int messagePushSwitchExpire) {
        this.messagePushSwitchExpire = messagePushSwitchExpire;
    }

    public AdAudio getAudio_ad_audio() {
        return audio_ad_audio;
    }

    public void setAudio_ad_audio(AdAudio audio_ad_audio) {
        this.audio_ad_audio = audio_ad_audio;
    }

    public AdAudio getAudio_ad_video() {
        return audio_ad_video;
    }

    public void setAudio_ad_video(AdAudio audio_ad_video) {
        this.audio_ad_video = audio_ad_video;
    }

    public int[] getOnlineEvent() {
        return onlineEvent;
    }

    public void setOnlineEvent(int[] onlineEvent) {
        this.onlineEvent = onlineEvent;
    }

    public String getShowVoucher() {
        return showVoucher;
    }

    public void setShowVoucher(String showVoucher) {
        this.showVoucher = showVoucher;
    }

    public String getRecommendSummary() {
        return recommendSummary;
    }

    public void setRecommendSummary(String recommendSummary) {
        this.recommendSummary = recommendSummary;
    }

    public int getAudio_share_times() {
        return audio_share_times;
    }

    public void setAudio_share_times(int audio_share_times) {
        this.audio_share_times = audio_share_times;
    }

    public String getMobileFast() {
        return mobileFast;
    }

    public void setMobileFast(String mobileFast) {
        this.mobileFast = mobileFast;
    }

    /**
     * Wraps a single URL string that is null when absent.
     */
    public static class KeAIAutor {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * URL plus an integer version that reads 0 when missing.
     */
    public static class AdAudio {
        private String url;
        private int version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class KeAdAudio {
        private String url;
        private int version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class KeAdVideo {
        private String url;
        private int version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }


    /**
     * Returns true only when MBAAccountHelper.GetRecommen() is true and smartyRecommend is exactly
     * "open". The helper is evaluated first, and when it returns false the string is never
     * examined. Example: helper true with "open" gives true. Helper true with "Open", "close",
     * null or empty gives false. Helper false gives false whatever the value.
     */
    public boolean getIsSmartyRecommendOpen() {
        // Starting at false covers both a failed guard and a non-matching value.
        boolean result = false;
        if (MBAAccountHelper.GetRecommen() && !MBAStringUtils.isEmpty(getSmartyRecommend())) {
            // With the constant on the left the comparison is case-sensitive and cannot throw on
            // null.
            result = "open".equals(getSmartyRecommend());
        }
        return result;
    }

    public String getSmartyRecommend() {
        return smartyRecommend;
    }

    public void setSmartyRecommend(String smartyRecommend) {
        this.smartyRecommend = smartyRecommend;
    }


    /**
     * Public fields with no accessors; day_times is 0 when absent.
     */
    public static class Pop_contact_service {
        public String weixin;
        public String show;
        public String img;
        public int day_times;
    }

    public Pop_contact_service getPop_contact_service() {
        return pop_contact_service;
    }

    public void setPop_contact_service(Pop_contact_service pop_contact_service) {
        this.pop_contact_service = pop_contact_service;
    }

    public String getShowQQAndroid() {
        return showQQAndroid;
    }

    public void setShowQQAndroid(String showQQAndroid) {
        this.showQQAndroid = showQQAndroid;
    }

    public String getShowQQIOS() {
        return showQQIOS;
    }

    public void setShowQQIOS(String showQQIOS) {
        this.showQQIOS = showQQIOS;
    }

    public String getShowAppList() {
        return showAppList;
    }

    public void setShowAppList(String showAppList) {
        this.showAppList = showAppList;
    }

    public String getShowApplePay() {
        return showApplePay;
    }

    public void setShowApplePay(String showApplePay) {
        this.showApplePay = showApplePay;
    }

    public String getShowTourist() {
        return showTourist;
    }

    public void setShowTourist(String showTourist) {
        this.showTourist = showTourist;
    }

    public String getWikiXcxId() {
        return wikiXcxId;
    }

    public void setWikiXcxId(String wikiXcxId) {
        this.wikiXcxId = wikiXcxId;
    }

    public String getVipPage_present_pop() {
        return vipPage_present_pop;
    }

    public void setVipPage_present_pop(String vipPage_present_pop) {
        this.vipPage_present_pop = vipPage_present_pop;
    }

    public String getHome_audio_img() {
        return home_audio_img;
    }

    public void setHome_audio_img(String home_audio_img) {
        this.home_audio_img = home_audio_img;
    }

    public DocChannelBean getDocChannel() {
        return docChannel;
    }

    public void setDocChannel(DocChannelBean docChannel) {
        this.docChannel = docChannel;
    }

    public String getAgreement_date() {
        return agreement_date;
    }

    public void setAgreement_date(String agreement_date) {
        this.agreement_date = agreement_date;
    }

    /**
     * Two raw strings; nothing in this class interprets androidState or info.
     */
    public static class DocChannelBean {
        private String androidState;
        private String info;

        public String getAndroidState() {
            return androidState;
        }

        public void setAndroidState(String androidState) {
            this.androidState = androidState;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    public String getPrivacy_policy_date() {
        return privacy_policy_date;
    }

    public void setPrivacy_policy_date(String privacy_policy_date) {
        this.privacy_policy_date = privacy_policy_date;
    }

    public DocVipBean getDocVip() {
        return docVip;
    }

    public void setDocVip(DocVipBean docVip) {
        this.docVip = docVip;
    }

    /**
     * Two raw strings, info and state, passed through unchanged.
     */
    public static class DocVipBean {
        private String info;
        private String state;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Never returns null: when no switch block was set, each call returns a new empty bean whose
     * open checks all report false. That substitute is not stored, so setters called on it do not
     * change this config; use setModuleSwitch to keep values.
     */
    public ModuleSwitchBean getModuleSwitch() {
        return moduleSwitch == null ? new ModuleSwitchBean() : moduleSwitch;
    }

    public void setModuleSwitch(ModuleSwitchBean moduleSwitch) {
        this.moduleSwitch = moduleSwitch;
    }

    /**
     * Module flags held as strings. Only audio_audition, audio_recommend, audio_relate and audio
     * have boolean helpers, each true only for the exact value "open" and false for null or any
     * other text.
     */
    public static class ModuleSwitchBean {
        private String audio_banner;//banner
        private String audio_audition;//听书入口
        private String audio_recommend;//听书推荐卡片
        private String audio_relate;// 相关阅读
        private String audio_teacher_vote;// 老师投票开关:open or close
        private String audio;// 总开关
        private String welfare;// 福利开关

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }

        public String getAudio_banner() {
            return audio_banner;
        }

        public void setAudio_banner(String audio_banner) {
            this.audio_banner = audio_banner;
        }

        public String getAudio_audition() {
            return audio_audition;
        }

        public void setAudio_audition(String audio_audition) {
            this.audio_audition = audio_audition;
        }

        public boolean isAuditionOpen(){
            // TextUtils.equals treats null against "open" as unequal, so an unset field reads as
            // closed rather than throwing.
            return TextUtils.equals(getAudio_audition(),"open");
        }

        public String getAudio_recommend() {
            return audio_recommend;
        }

        public boolean isRecommendOpen(){
            return TextUtils.equals(getAudio_recommend(),"open");
        }

        public void setAudio_recommend(String audio_recommend) {
            this.audio_recommend = audio_recommend;
        }

        public String getAudio_relate() {
            return audio_relate;
        }

        public void setAudio_relate(String audio_relate) {
            this.audio_relate = audio_relate;
        }

        public boolean isRelateOpen(){
            return TextUtils.equals(getAudio_relate(),"open");
        }

        public String getAudio_teacher_vote() {
            return audio_teacher_vote;
        }

        public void setAudio_teacher_vote(String audio_teacher_vote) {
            this.audio_teacher_vote = audio_teacher_vote;
        }

        public String getAudio() {
            return audio;
        }

        /**
         * Reads only the audio field, and the per-feature checks do not consult it. So
         * isAuditionOpen can be true while masterSwitchOpen is false, and callers that want both
         * conditions must test both.
         */
        public boolean masterSwitchOpen(){
            return TextUtils.equals(getAudio(),"open");
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }
    }
}
