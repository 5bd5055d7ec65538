/*
 * Holds the detail of one topic: its title, image, introduction, contact and admin fields,
 * creation time, share and admin-change URLs, and the list of classes in it as
 * ClassTopicClassModel items. Apart from getIsAdmin, every method only reads or writes one field
 * as it is. Counts such as the class count stay Strings.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassTopicDetailModel {
    private String  change_admin_url;
    private String ct_admin_username	;
    /**
     * The number of classes is held as a String, so it is never checked against the size of
     * topic_class.
     */
    private String ct_class_count;
    private String ct_contacts_mobile;
    private String ct_contacts_name;
    private String ct_createtime;
    private String ct_id;
    private String ct_image;
    private String ct_introduction;
    private String ct_title;
    private String user_realname;
    /**
     * Set and returned as the same list reference, with no copy; it stays null until
     * setTopic_class is called, so callers should check it before iterating.
     */
    private List<ClassTopicClassModel> topic_class;
    /**
     * Raw admin flag; read it through getIsAdmin for a boolean or through getIs_admin for the raw
     * number.
     */
    private int is_admin;
    private String share_url;
    public String getCt_title() {
        return ct_title;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public void setCt_title(String ct_title) {
        this.ct_title = ct_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getIs_admin() {
        return is_admin;
    }
    /**
     * Treats only the value 1 as admin. With is_admin at 1 it returns true, while 0, 2 or -1 all
     * return false, and so does the default 0 when the flag was never set.
     */
    public boolean getIsAdmin(){
        return is_admin==1;
    }
    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public List<ClassTopicClassModel> getTopic_class() {
        return topic_class;
    }

    public void setTopic_class(List<ClassTopicClassModel> topic_class) {
        this.topic_class = topic_class;
    }

    public String getChange_admin_url() {
        return change_admin_url;
    }

    public void setChange_admin_url(String change_admin_url) {
        this.change_admin_url = change_admin_url;
    }

    public String getCt_admin_username() {
        return ct_admin_username;
    }

    public void setCt_admin_username(String ct_admin_username) {
        this.ct_admin_username = ct_admin_username;
    }

    public String getCt_class_count() {
        return ct_class_count;
    }

    public void setCt_class_count(String ct_class_count) {
        this.ct_class_count = ct_class_count;
    }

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

    public String getCt_createtime() {
        return ct_createtime;
    }

    public void setCt_createtime(String ct_createtime) {
        this.ct_createtime = ct_createtime;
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
}
