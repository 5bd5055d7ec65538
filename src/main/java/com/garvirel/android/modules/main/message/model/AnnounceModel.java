/*
 * Data holder for one announcement entry in a list. It carries the class it belongs to, its text
 * content and creation time, a topping flag and a notice id. There is no logic beyond the
 * accessors.
 */
package com.garvirel.android.modules.main.message.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * 公文通知model
 */

public class AnnounceModel extends MBAMulModel {

    /**
     * The class id is held as a String while noticeId is an int, so the two kinds of id are
     * compared and passed differently.
     */
    private String class_id;
    private String class_logo_url;
    private String class_name;
    private String content;
    private String createtime;
    /**
     * Stored as an int here, whereas the message models keep their topping flag as a String and
     * the popup's setParam takes a String, so values must be converted when passed between them.
     */
    private int is_topping;
    private int noticeId;
    private String title;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_logo_url() {
        return class_logo_url;
    }

    public void setClass_logo_url(String class_logo_url) {
        this.class_logo_url = class_logo_url;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIs_topping() {
        return is_topping;
    }

    public void setIs_topping(int is_topping) {
        this.is_topping = is_topping;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
