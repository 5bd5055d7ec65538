/*
 * Describes one check-in list row: id, title, type, state and two day counts. Both counts are
 * strings, so a progress figure such as 3 of 21 days has to be parsed by the caller.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * 打卡列表的一项
 */
public class SigninListModel extends MBAMulModel {

    private String cid;
    private String title;
    private String type;
    private String continue_days;//连续打卡天数
    private String days;//需要打卡天数
    /**
     * State is a raw string, and no value of it is interpreted here.
     */
    private String state;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContinue_days() {
        return continue_days;
    }

    public String getDays() {
        return days;
    }

    public String getState() {
        return state;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContinue_days(String continue_days) {
        this.continue_days = continue_days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setState(String state) {
        this.state = state;
    }
}
