/*
 * A plain holder of a Weibo sign-in with the same five String fields as QQModel and WeChatModel.
 * Each field stays null until its setter runs, and it is not Serializable.
 */
package com.garvirel.passport.model;

/**
 * A Weibo sign-in: the user's uid, name and tokens.
 */
public class SinaModel {

    private String openid;
    private String uid;
    private String name;
    private String accessToken;
    private String refreshToken;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
}
