/*
 * One record for the commission-detail and distribution-relation lists: user name, avatar,
 * creation time, amount and source channel. All are Strings, stored and returned as given.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 分成明细、分销关系
 */
public class DivideIntoModel extends MBAModel {

    private String username;
    private String avatar;
    /**
     * Kept as text; no parsing or format check is done here.
     */
    private String createtime;//yyyyMMdd...
    /**
     * The amount is text, so summing records requires parsing each value.
     */
    private String money;
    private String source;//来源渠道

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMoney() {
        return money;
    }

    public String getSource() {
        return source;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
