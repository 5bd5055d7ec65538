/*
 * Holds the summary of one topic as shown in a list: its id, title, image, introduction and
 * contact name and mobile. Each field is a String with a plain getter and setter, and no value is
 * checked, trimmed or converted, so an unset field reads as null.
 */
package com.garvirel.android.modules.keclass.model;

public class ClassTopicListModel {
    /**
     * These are the same contact fields that ClassTopicDetailModel carries, but this item holds no
     * class list or admin data.
     */
    private String ct_contacts_mobile;
    private String ct_contacts_name;
    private String ct_id;
    private String ct_image;
    private String ct_introduction;
    private String ct_title;
    public String getCt_contacts_mobile() {
        return ct_contacts_mobile;
    }

    public void setCt_contacts_mobile(String ct_contacts_mobile) {
        this.ct_contacts_mobile = ct_contacts_mobile;
    }

    public String getCt_contacts_name() {
        return ct_contacts_name;
    }

    public void setCt_contacts_name(String ct_contacts_name) {
        this.ct_contacts_name = ct_contacts_name;
    }

    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    public String getCt_image() {
        return ct_image;
    }

    public void setCt_image(String ct_image) {
        this.ct_image = ct_image;
    }

    public String getCt_introduction() {
        return ct_introduction;
    }

    public void setCt_introduction(String ct_introduction) {
        this.ct_introduction = ct_introduction;
    }

    public String getCt_title() {
        return ct_title;
    }

    public void setCt_title(String ct_title) {
        this.ct_title = ct_title;
    }
}
