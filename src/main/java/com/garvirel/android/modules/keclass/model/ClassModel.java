/*
 * Describes a class in plain mutable properties. These cover its schedule (start, end and join
 * deadline), its capacity (maximum and current members), type, join state, a topic and a list of
 * member entries. Times and counts are Strings, so a comparison such as current members against
 * the maximum needs parsing by the caller. The topic type, ClassTopicModel, is an inner class,
 * which ties each topic instance to an enclosing ClassModel.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassModel {

    private String class_courses;

    private String class_description;

    /**
     * Start, end and deadline times are kept as Strings with no format enforced by this class.
     */
    private String class_endtime;

    private String class_id;

    private String class_join_deadline;

    private String class_key;

    private String class_logo_url;

    /**
     * Both class_max_members and class_members are Strings. Compared as text, "9" sorts after "10"
     * because characters are compared first to last, so parse both before checking capacity.
     */
    private String class_max_members;

    private String class_members;

    private String class_name;

    private String class_starttime;

    private ClassTopicModel class_topic;

    private String class_type;

    private String join_state;

    /**
     * The getter returns this same list object, not a copy, so changes made through it show up in
     * this model. It is null until setMember_list is called.
     */
    private List<MemberListInfoModel> member_list;

    public String getClass_courses() {
        return class_courses;
    }

    public String getClass_description() {
        return class_description;
    }

    public String getClass_endtime() {
        return class_endtime;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_join_deadline() {
        return class_join_deadline;
    }

    public String getClass_key() {
        return class_key;
    }

    public String getClass_logo_url() {
        return class_logo_url;
    }

    public String getClass_max_members() {
        return class_max_members;
    }

    public String getClass_members() {
        return class_members;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_starttime() {
        return class_starttime;
    }

    public ClassTopicModel getClass_topic() {
        return class_topic;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getJoin_state() {
        return join_state;
    }

    public List<MemberListInfoModel> getMember_list() {
        return member_list;
    }

    public void setClass_courses(String class_courses) {
        this.class_courses = class_courses;
    }

    public void setClass_description(String class_description) {
        this.class_description = class_description;
    }

    public void setClass_endtime(String class_endtime) {
        this.class_endtime = class_endtime;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_join_deadline(String class_join_deadline) {
        this.class_join_deadline = class_join_deadline;
    }

    public void setClass_key(String class_key) {
        this.class_key = class_key;
    }

    public void setClass_logo_url(String class_logo_url) {
        this.class_logo_url = class_logo_url;
    }

    public void setClass_max_members(String class_max_members) {
        this.class_max_members = class_max_members;
    }

    public void setClass_members(String class_members) {
        this.class_members = class_members;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_starttime(String class_starttime) {
        this.class_starttime = class_starttime;
    }

    public void setClass_topic(ClassTopicModel class_topic) {
        this.class_topic = class_topic;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public void setJoin_state(String join_state) {
        this.join_state = join_state;
    }

    public void setMember_list(List<MemberListInfoModel> member_list) {
        this.member_list = member_list;
    }

    /**
     * Not static, so creating one needs an enclosing ClassModel instance (outer.new
     * ClassTopicModel()), and each instance keeps a reference to it. ClassInfoModel.ClassTopic has
     * the same three fields but is a separate static type, so the two are not interchangeable.
     */
    public class ClassTopicModel {

        private String ct_id;

        private String ct_image_url;

        private String ct_title;

        public String getCt_id() {
            return ct_id;
        }

        public String getCt_image_url() {
            return ct_image_url;
        }

        public String getCt_title() {
            return ct_title;
        }

        public void setCt_id(String ct_id) {
            this.ct_id = ct_id;
        }

        public void setCt_image_url(String ct_image_url) {
            this.ct_image_url = ct_image_url;
        }

        public void setCt_title(String ct_title) {
            this.ct_title = ct_title;
        }

    }
}
