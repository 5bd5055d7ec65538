/*
 * Data holder for one entry in a message list. Besides the message's own id, title, content, type,
 * style, image, topping flag and time, it carries an AdModel.DataEntity payload, a URL, a separate
 * type string, and four event fields. No accessor checks or converts its value.
 */
package com.garvirel.android.modules.main.message.model;

import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.AdModel;

/**
 * 消息实体
 */

public class MessageListModel extends MBAMulModel{

    private String message_id;
    private String message_title;
    private String message_content;
    private String message_type;
    private String message_style;
    private String message_img;
    /**
     * Holds only the DataEntity part of an AdModel, whereas MessageDetailModel keeps a whole
     * AdModel for its landing page.
     */
    private AdModel.DataEntity data;
    /**
     * String flag, like MessageDetailModel's, rather than AnnounceModel's int.
     */
    private String message_is_topping;
    private String message_createtime;

    /**
     * The fields from here on have no counterpart in MessageDetailModel, so they are lost if an
     * entry is rebuilt from a detail record.
     */
    private String message_url;
    /**
     * Separate from message_type, and neither field is derived from or kept in step with the
     * other.
     */
    private String type;

    /**
     * These four event fields are independent Strings; the time is stored as text, not as a parsed
     * timestamp.
     */
    private String message_eventText;
    private String message_eventNickname;
    private String message_eventAvatar;
    private String message_eventTime;

    /**
     * Although listed first, these accessors are plain field access like the rest and have no
     * ordering dependency.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage_style() {
        return message_style;
    }

    public void setMessage_style(String message_style) {
        this.message_style = message_style;
    }

    public String getMessage_img() {
        return message_img;
    }

    public void setMessage_img(String message_img) {
        this.message_img = message_img;
    }

    public AdModel.DataEntity getData() {
        return data;
    }

    public void setData(AdModel.DataEntity data) {
        this.data = data;
    }

    public String getMessage_is_topping() {
        return message_is_topping;
    }

    public void setMessage_is_topping(String message_is_topping) {
        this.message_is_topping = message_is_topping;
    }

    public String getMessage_createtime() {
        return message_createtime;
    }

    public void setMessage_createtime(String message_createtime) {
        this.message_createtime = message_createtime;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }

    public String getMessage_eventText() {
        return message_eventText;
    }

    public void setMessage_eventText(String message_eventText) {
        this.message_eventText = message_eventText;
    }

    public String getMessage_eventNickname() {
        return message_eventNickname;
    }

    public void setMessage_eventNickname(String message_eventNickname) {
        this.message_eventNickname = message_eventNickname;
    }

    public String getMessage_eventAvatar() {
        return message_eventAvatar;
    }

    public void setMessage_eventAvatar(String message_eventAvatar) {
        this.message_eventAvatar = message_eventAvatar;
    }

    public String getMessage_eventTime() {
        return message_eventTime;
    }

    public void setMessage_eventTime(String message_eventTime) {
        this.message_eventTime = message_eventTime;
    }
}
