/*
 * Carries a set of account values and link strings, each a String with a getter and setter and no
 * logic. Numeric-looking values, yes/no flags and URLs are all kept as raw text, so each consumer
 * does its own parsing and null checks.
 */
package com.garvirel.android.modules.main.app.model;

public class MyStudyLeaveScoreModel {

    /**
     * expire_time : 234,234,33
     * expire_count : 21833
     * ub_wealth : 345367
     * has_evaluable_course : no
     * user_info_task : no
     */

    private String has_evaluable_course;
    /**
     * The sample gives yes/no words for this field and has_evaluable_course, so tests use string
     * comparison, and an unset field is null rather than no.
     */
    private String user_info_task;
    /**
     * Not among the sample keys, nor are the five fission_ URL fields below it; each stays null
     * when it is never set.
     */
    private String learning;
    private String fission_signup_emba_url;
    private String fission_first_login_url;
    private String fission_buy_wikiaudio_vip_url;
    private String fission_buy_doc_vip_url;
    private String fission_buy_ketang_vip_url;
    /**
     * Kept as text because the sample holds several comma-separated digit groups, so this is not a
     * single number and must not be parsed as one.
     */
    private String expire_time;
    /**
     * This count and ub_wealth are Strings holding digits in the sample; callers parse them, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String expire_count;
    private String ub_wealth;

    public String getExpire_count() {
        return expire_count;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getFission_buy_doc_vip_url() {
        return fission_buy_doc_vip_url;
    }

    public String getFission_buy_ketang_vip_url() {
        return fission_buy_ketang_vip_url;
    }

    public String getFission_buy_wikiaudio_vip_url() {
        return fission_buy_wikiaudio_vip_url;
    }

    public String getFission_first_login_url() {
        return fission_first_login_url;
    }

    public String getFission_signup_emba_url() {
        return fission_signup_emba_url;
    }

    public String getHas_evaluable_course() {
        return has_evaluable_course;
    }

    public String getLearning() {
        return learning;
    }

    public String getUb_wealth() {
        return ub_wealth;
    }

    public String getUser_info_task() {
        return user_info_task;
    }

    public void setExpire_count(String expire_count) {
        this.expire_count = expire_count;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setFission_buy_doc_vip_url(String fission_buy_doc_vip_url) {
        this.fission_buy_doc_vip_url = fission_buy_doc_vip_url;
    }

    public void setFission_buy_ketang_vip_url(String fission_buy_ketang_vip_url) {
        this.fission_buy_ketang_vip_url = fission_buy_ketang_vip_url;
    }

    public void setFission_buy_wikiaudio_vip_url(String fission_buy_wikiaudio_vip_url) {
        this.fission_buy_wikiaudio_vip_url = fission_buy_wikiaudio_vip_url;
    }

    public void setFission_first_login_url(String fission_first_login_url) {
        this.fission_first_login_url = fission_first_login_url;
    }

    public void setFission_signup_emba_url(String fission_signup_emba_url) {
        this.fission_signup_emba_url = fission_signup_emba_url;
    }

    public void setHas_evaluable_course(String has_evaluable_course) {
        this.has_evaluable_course = has_evaluable_course;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public void setUb_wealth(String ub_wealth) {
        this.ub_wealth = ub_wealth;
    }

    public void setUser_info_task(String user_info_task) {
        this.user_info_task = user_info_task;
    }
}
