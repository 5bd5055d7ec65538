/*
 * Holds one user's account record as private fields, each with one getter and one setter, on top
 * of whatever MBAModel supplies. No method reads another field or checks its input, so an instance
 * holds exactly the values last set. Nothing ties related fields together, such as user_vip with
 * user_vip_expire_time, or user_mobile with user_mobile_verify. Most values, including amounts and
 * times, are kept as Strings; only user_nouse_voucher and user_vip are ints.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * String fields start as null and int fields as 0 until a setter runs. The accessors add no
 * defaults, trimming or conversion, so callers must handle null themselves and parse any numeric
 * text.
 */
public class KeUserInfo extends MBAModel {
    private String user_area_code;
    private String user_attention;
    private String user_avatar;
    private String user_card;
    private String user_collect;
    private String user_createip;
    private String user_createtime;
    /**
     * Kept as text rather than a number, so any sum or comparison must parse it first, and text
     * that does not parse is the caller's problem to handle.
     */
    private String user_distribution_money;//分销金额
    private String user_give;
    private String user_id;
    private String user_invite_number;
    private String user_isadmin;
    private String user_lastloginip;
    private String user_lastlogintime;
    private String user_listen;
    private String user_mobile;
    private String user_mobile_createtime;
    private String user_mobile_verify;
    private String user_name;
    /**
     * An int, unlike its String neighbours, so an unset value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int user_nouse_voucher;
    private String user_platform;//平台
    private String user_realname;
    /**
     * Same text-only storage as user_distribution_money. No scale or format is fixed here, so a
     * value is returned exactly as it was set.
     */
    private String user_remain_money;//剩余金额
    private String user_rname;
    private String user_sex;
    private String user_source;
    private String user_state;
    private String user_type;
    /**
     * An int with no range check, so any value, negative included, is stored as given. Nothing
     * here compares it with user_vip_expire_time.
     */
    private int user_vip;
    /**
     * Stored as raw text with no parsing, so deciding whether the period has ended is left to
     * whoever reads it.
     */
    private String user_vip_expire_time;//vip过期时间
    private String user_voucher;//优惠券
    private String user_weixin_openid;
    private String user_weixin_refresh_token;
    private String user_weixin_unionid;
    private String user_xcx_openid;

    public String getUser_area_code() {
        return user_area_code;
    }

    public String getUser_attention() {
        return user_attention;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_card() {
        return user_card;
    }

    public String getUser_collect() {
        return user_collect;
    }

    public String getUser_createip() {
        return user_createip;
    }

    public String getUser_createtime() {
        return user_createtime;
    }

    public String getUser_distribution_money() {
        return user_distribution_money;
    }

    public String getUser_give() {
        return user_give;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_invite_number() {
        return user_invite_number;
    }

    public String getUser_isadmin() {
        return user_isadmin;
    }

    public String getUser_lastloginip() {
        return user_lastloginip;
    }

    public String getUser_lastlogintime() {
        return user_lastlogintime;
    }

    public String getUser_listen() {
        return user_listen;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_mobile_createtime() {
        return user_mobile_createtime;
    }

    public String getUser_mobile_verify() {
        return user_mobile_verify;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Returns 0 both for a real zero and for a record where the value was never set.
     */
    public int getUser_nouse_voucher() {
        return user_nouse_voucher;
    }

    public String getUser_platform() {
        return user_platform;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public String getUser_remain_money() {
        return user_remain_money;
    }

    public String getUser_rname() {
        return user_rname;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getUser_source() {
        return user_source;
    }

    public String getUser_state() {
        return user_state;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * Returns the stored int unchanged. It is not derived from user_vip_expire_time, so the two
     * can disagree if only one of them is updated.
     */
    public int getUser_vip() {
        return user_vip;
    }

    public String getUser_vip_expire_time() {
        return user_vip_expire_time;
    }

    public String getUser_voucher() {
        return user_voucher;
    }

    public String getUser_weixin_openid() {
        return user_weixin_openid;
    }

    public String getUser_weixin_refresh_token() {
        return user_weixin_refresh_token;
    }

    public String getUser_weixin_unionid() {
        return user_weixin_unionid;
    }

    public String getUser_xcx_openid() {
        return user_xcx_openid;
    }

    /**
     * Like every setter here, it overwrites without validation. Null, empty or malformed text is
     * accepted and is later returned unchanged by the matching getter.
     */
    public void setUser_area_code(String user_area_code) {
        this.user_area_code = user_area_code;
    }

    public void setUser_attention(String user_attention) {
        this.user_attention = user_attention;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_card(String user_card) {
        this.user_card = user_card;
    }

    public void setUser_collect(String user_collect) {
        this.user_collect = user_collect;
    }

    public void setUser_createip(String user_createip) {
        this.user_createip = user_createip;
    }

    public void setUser_createtime(String user_createtime) {
        this.user_createtime = user_createtime;
    }

    public void setUser_distribution_money(String user_distribution_money) {
        this.user_distribution_money = user_distribution_money;
    }

    public void setUser_give(String user_give) {
        this.user_give = user_give;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_invite_number(String user_invite_number) {
        this.user_invite_number = user_invite_number;
    }

    public void setUser_isadmin(String user_isadmin) {
        this.user_isadmin = user_isadmin;
    }

    public void setUser_lastloginip(String user_lastloginip) {
        this.user_lastloginip = user_lastloginip;
    }

    public void setUser_lastlogintime(String user_lastlogintime) {
        this.user_lastlogintime = user_lastlogintime;
    }

    public void setUser_listen(String user_listen) {
        this.user_listen = user_listen;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_mobile_createtime(String user_mobile_createtime) {
        this.user_mobile_createtime = user_mobile_createtime;
    }

    public void setUser_mobile_verify(String user_mobile_verify) {
        this.user_mobile_verify = user_mobile_verify;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Takes a primitive int, so null cannot be passed; the closest a caller can get to clearing
     * the value is setting 0.
     */
    public void setUser_nouse_voucher(int user_nouse_voucher) {
        this.user_nouse_voucher = user_nouse_voucher;
    }

    public void setUser_platform(String user_platform) {
        this.user_platform = user_platform;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    /**
     * Replaces the whole text. There is no add or subtract helper, so changing the balance means
     * reading it, parsing it, computing the new value and writing back a new string.
     */
    public void setUser_remain_money(String user_remain_money) {
        this.user_remain_money = user_remain_money;
    }

    public void setUser_rname(String user_rname) {
        this.user_rname = user_rname;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Does not touch user_vip_expire_time; that field must be set separately if the two are to
     * stay consistent.
     */
    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    public void setUser_vip_expire_time(String user_vip_expire_time) {
        this.user_vip_expire_time = user_vip_expire_time;
    }

    public void setUser_voucher(String user_voucher) {
        this.user_voucher = user_voucher;
    }

    public void setUser_weixin_openid(String user_weixin_openid) {
        this.user_weixin_openid = user_weixin_openid;
    }

    public void setUser_weixin_refresh_token(String user_weixin_refresh_token) {
        this.user_weixin_refresh_token = user_weixin_refresh_token;
    }

    public void setUser_weixin_unionid(String user_weixin_unionid) {
        this.user_weixin_unionid = user_weixin_unionid;
    }

    /**
     * Like the other setters, it keeps the given reference. Because String is immutable, nothing
     * done elsewhere can later change the stored value.
     */
    public void setUser_xcx_openid(String user_xcx_openid) {
        this.user_xcx_openid = user_xcx_openid;
    }
}
