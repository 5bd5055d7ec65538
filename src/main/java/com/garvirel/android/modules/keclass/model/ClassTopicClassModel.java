/*
 * Holds one class entry of a topic: its name, contact, key, id, logo URL, status and a pin flag.
 * Each value is a plain field behind a getter and setter with no checks or conversion. Every value
 * except the pin flag is stored as a String, so callers parse any numbers themselves.
 */
package com.garvirel.android.modules.keclass.model;

public class ClassTopicClassModel {
    private String class_name;
    private String class_contact;
    private String class_key;
    private String tc_id;
    private String class_logo_url;
    private String tc_status;
    public String getClass_contact() {
        return class_contact;
    }
    /**
     * Kept as an int, unlike the String fields around it; the getter returns it as stored, so
     * callers decide which values count as pinned.
     */
    private int tc_is_top; // 是否置顶

    public int getTc_is_top() {
        return tc_is_top;
    }

    public void setTc_is_top(int tc_is_top) {
        this.tc_is_top = tc_is_top;
    }

    public void setClass_contact(String class_contact) {
        this.class_contact = class_contact;
    }

    public String getClass_key() {
        return class_key;
    }

    public void setClass_key(String class_key) {
        this.class_key = class_key;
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

    public String getTc_id() {
        return tc_id;
    }

    public void setTc_id(String tc_id) {
        this.tc_id = tc_id;
    }

    public String getTc_status() {
        return tc_status;
    }

    public void setTc_status(String tc_status) {
        this.tc_status = tc_status;
    }
}
