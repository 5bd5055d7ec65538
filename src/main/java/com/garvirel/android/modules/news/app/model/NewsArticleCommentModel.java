/*
 * Holds one article comment, with its author id, name, avatar, city, creation time and content,
 * all as strings with plain getters and setters. The underscore in user_id carries into its
 * accessor names.
 */
package com.garvirel.android.modules.news.app.model;

public class NewsArticleCommentModel {
    private String user_id;
    private String username;
    private String avatar;
    private String city;
    /**
     * Kept as the raw string; no date parsing or formatting happens here.
     */
    private String createtime;
    private String content;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
