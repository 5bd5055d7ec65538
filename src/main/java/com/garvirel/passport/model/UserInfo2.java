/*
 * Holds a user's account profile on top of MBAMulModel: identity and contact fields, birth date
 * parts, social account names, a set of int binding flags, nested basic information and an
 * activity block. Every field has a plain getter and setter, and the one derived value is
 * isBindLoginId, which turns loginIdBind into a boolean. The nested ActivityBean and ActivityPop
 * are static, so they can be built and attached without an enclosing instance.
 */
package com.garvirel.passport.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * @discription 登录信息
 **/
public class UserInfo2 extends MBAMulModel {
    private String loginId;
    /**
     * sex is an int that reads 0 when unset; nothing here maps its values.
     */
    private int sex;
    private String username;
    private String avatar;
    private String realname;
    private String mobile;
    private String email;
    private String registerTime;
    private String idCardNumber;
    private String idCardName;
    /**
     * The Bind fields and passwordSet are ints that read 0 until set; only loginIdBind has a
     * boolean helper (isBindLoginId), so callers compare the rest as numbers.
     */
    private int mobileBind;
    private int emailBind;
    private int loginIdBind;
    private int idCardBind;
    /**
     * idCardBindTime and registerTime are kept as text and not parsed here.
     */
    private String idCardBindTime;
    private int idCardBindChange;
    private int passwordSet;
    private int weixinBind;
    private int weiboBind;
    private int qqBind;
    private int noAvatarOrNickname;
    /**
     * area_code is stored beside mobile but is not combined with it here.
     */
    private String area_code;
    private String showname;
    /**
     * The birth date is three separate strings; nothing checks that they form a valid date, so
     * year "1990", month "2", day "31" is stored as is.
     */
    private String birth_year;
    private String birth_month;
    private String birth_day;
    /**
     * The nested UserBaseInfoModel and ActivityBean stay null until set, so callers must check
     * them before reading their fields.
     */
    private UserBaseInfoModel basic_information;
    private ActivityBean activity;
    private int is_verify;
    /**
     * qq, weixin and weibo hold text next to the int flags qqBind, weixinBind and weiboBind; the
     * two kinds are set independently.
     */
    private String qq;
    private String weixin;
    private String weibo;
    /**
     * Has the same name and type as the field in UserInfo, but the two classes are unrelated here,
     * so the value is not shared between them.
     */
    private int app_online_time;
    private int needTagSign;

    public int getNeedTagSign() {
        return needTagSign;
    }

    public void setNeedTagSign(int needTagSign) {
        this.needTagSign = needTagSign;
    }

    public int getApp_online_time() {
        return app_online_time;
    }

    public void setApp_online_time(int app_online_time) {
        this.app_online_time = app_online_time;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    /**
     * Returns the stored ActivityBean itself, so changes made to it are seen through this object.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public UserBaseInfoModel getBasic_information() {
        return basic_information;
    }

    public void setBasic_information(UserBaseInfoModel basic_information) {
        this.basic_information = basic_information;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getBirth_year() {
        return birth_year;
    }

    public void setBirth_year(String birth_year) {
        this.birth_year = birth_year;
    }

    public String getBirth_month() {
        return birth_month;
    }

    public void setBirth_month(String birth_month) {
        this.birth_month = birth_month;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public int getNoAvatarOrNickname() {
        return noAvatarOrNickname;
    }

    public void setNoAvatarOrNickname(int noAvatarOrNickname) {
        this.noAvatarOrNickname = noAvatarOrNickname;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public int getLoginIdBind() {
        return loginIdBind;
    }

    public void setLoginIdBind(int loginIdBind) {
        this.loginIdBind = loginIdBind;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Example: loginIdBind 1 gives true, while 0, 2 or -1 give false, so any value other than
     * exactly 1 counts as unbound.
     */
    public boolean isBindLoginId() {
        return loginIdBind == 1 ? true : false;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    /**
     * This and the other flag getters return the raw int, unlike isBindLoginId.
     */
    public int getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public int getEmailBind() {
        return emailBind;
    }

    public void setEmailBind(int emailBind) {
        this.emailBind = emailBind;
    }

    public int getIdCardBind() {
        return idCardBind;
    }

    public void setIdCardBind(int idCardBind) {
        this.idCardBind = idCardBind;
    }

    public String getIdCardBindTime() {
        return idCardBindTime;
    }

    public void setIdCardBindTime(String idCardBindTime) {
        this.idCardBindTime = idCardBindTime;
    }

    public int getIdCardBindChange() {
        return idCardBindChange;
    }

    public void setIdCardBindChange(int idCardBindChange) {
        this.idCardBindChange = idCardBindChange;
    }

    public int getPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(int passwordSet) {
        this.passwordSet = passwordSet;
    }

    public int getWeixinBind() {
        return weixinBind;
    }

    public void setWeixinBind(int weixinBind) {
        this.weixinBind = weixinBind;
    }

    public int getWeiboBind() {
        return weiboBind;
    }

    public void setWeiboBind(int weiboBind) {
        this.weiboBind = weiboBind;
    }

    public int getQqBind() {
        return qqBind;
    }

    public void setQqBind(int qqBind) {
        this.qqBind = qqBind;
    }

    /**
     * Static holder for activity data: an int prize_7_day that reads 0 when unset and an
     * ActivityPop that stays null until set.
     */
    public static class ActivityBean {

        private int prize_7_day;
        private ActivityPop activitypop;

        public int getPrize_7_day() {
            return prize_7_day;
        }

        public void setPrize_7_day(int prize_7_day) {
            this.prize_7_day = prize_7_day;
        }

        public ActivityPop getActivitypop() {
            return activitypop;
        }

        public void setActivitypop(ActivityPop activitypop) {
            this.activitypop = activitypop;
        }
    }

    /**
     * Static holder with an image string and a type string, reached through
     * ActivityBean.getActivitypop(); both are null until set.
     */
    public static class ActivityPop {

        private String image;
        private String type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
