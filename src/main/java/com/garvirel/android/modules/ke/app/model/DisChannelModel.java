/*
 * Describes one distribution channel: an id, a title, a people count, earnings, a status and a
 * promotion link. Each is kept as a String exactly as set and returned unchanged.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 分销渠道
 */
public class DisChannelModel extends MBAModel {

    private String sid;
    private String title;
    /**
     * The people count and money are strings, so totals or comparisons across channels need
     * parsing first.
     */
    private String people;//关系人数
    private String money;//收益
    /**
     * status is free text here; no values are defined or checked.
     */
    private String status;
    private String url;//推广链接

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getPeople() {
        return people;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
