/*
 * Data holder for one row in a list of message groups. Each row carries the group's identity and
 * origin, its latest message content and time, and an unread count. All fields default to null or
 * 0, and no accessor transforms its value.
 */
package com.garvirel.android.modules.main.message.model;

public class MessageGroupListModel {

    /**
     * The group id is a String while group_origin_id is an int, so the two ids cannot be compared
     * directly.
     */
    private String group_id;
    private String group_name;
    private String group_logo;
    private String group_origin_type;
    private int group_origin_id;
    private String group_type;
    private String message_content;
    private String message_createtime;
    /**
     * An int that reads 0 until set, so a row with no value reads the same as a row with no new
     * messages.
     */
    private int message_new_count;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public String getGroup_origin_type() {
        return group_origin_type;
    }

    public void setGroup_origin_type(String group_origin_type) {
        this.group_origin_type = group_origin_type;
    }

    public int getGroup_origin_id() {
        return group_origin_id;
    }

    public void setGroup_origin_id(int group_origin_id) {
        this.group_origin_id = group_origin_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_createtime() {
        return message_createtime;
    }

    public void setMessage_createtime(String message_createtime) {
        this.message_createtime = message_createtime;
    }

    public int getMessage_new_count() {
        return message_new_count;
    }

    public void setMessage_new_count(int message_new_count) {
        this.message_new_count = message_new_count;
    }
}
