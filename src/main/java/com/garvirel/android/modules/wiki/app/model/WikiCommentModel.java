/*
 * Carries one comment: its int cid, a parent value, the author and addressee names, the city, the
 * text and the time, on top of whatever MBAModel adds.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class WikiCommentModel extends MBAModel {//评论
    private int cid;
    private String city;
    private String content;
    /**
     * An int, so an unset parent reads as 0 rather than null.
     */
    private int parent;
    /**
     * Kept as the string it was given; nothing here parses or formats it.
     */
    private String time;
    private String toUser;
    private String user;

    public int getCid() {
        return cid;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public int getParent() {
        return parent;
    }

    public String getTime() {
        return time;
    }

    public String getToUser() {
        return toUser;
    }

    public String getUser() {
        return user;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
