/*
 * A plain data holder for a sign-in entry: ids, title, description, url, two day counts and a
 * sign-in flag. Only issignin is numeric; days and userdays are strings, so any arithmetic on them
 * needs parsing by the caller, who must also handle null or non-numeric text.
 */
package com.garvirel.android.modules.ke.app.model;

public class SignInModel {

    private String id;
    private String title;
    private String desc;
    private String signinid;
    private String days;
    private String userdays;
    /**
     * Defaults to 0 when never set; this class gives no meaning to particular values.
     */
    private int issignin;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSigninid() {
        return signinid;
    }

    public String getDays() {
        return days;
    }

    public String getUserdays() {
        return userdays;
    }

    public int getIssignin() {
        return issignin;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSigninid(String signinid) {
        this.signinid = signinid;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setUserdays(String userdays) {
        this.userdays = userdays;
    }

    public void setIssignin(int issignin) {
        this.issignin = issignin;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
