/*
 * Holds login state for a user on top of MBAModel: a name, login and access tokens, a token time,
 * an online time and a public willexpire flag.
 */
package com.garvirel.passport.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * @discription 登录信息
 **/
public class UserInfo extends MBAModel {
    private String username;
    private String login_token;
    private String access_token;
    private long access_token_time;
    /**
     * Public with no accessors, so callers read and write it directly; as an int it is 0 until
     * set.
     */
    public int willexpire;

    public int getApp_online_time() {
        return app_online_time;
    }

    public void setApp_online_time(int app_online_time) {
        this.app_online_time = app_online_time;
    }

    private int app_online_time;

    public String getAccess_token() {
        // Only this getter guards against null: an unset access token comes back as "", while
        // getLogin_token and getUsername can return null.
        return access_token == null ? "" : access_token;
    }

    public long getAccess_token_time() {
        return access_token_time;
    }

    public String getLogin_token() {
        return login_token;
    }

    public String getUsername() {
        return username;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccess_token_time(long access_token_time) {
        this.access_token_time = access_token_time;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
