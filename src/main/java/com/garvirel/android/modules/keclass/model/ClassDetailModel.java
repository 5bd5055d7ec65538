/*
 * Holds the detail of one class record: addresses, identifiers, descriptive text, counts, time and
 * join settings, a contact and a member list. Every scalar value, counts and times included, is
 * stored as a String, so any comparison or arithmetic is left to the caller, which must parse the
 * text and handle null. Each getter returns the field as last set and each setter overwrites it,
 * with no cross-field checks such as member_num against max_members.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class ClassDetailModel {

    private String ke_class_home;//大学分会移动端介绍地址
    private String ke_class_introduce_url;//分会群介绍地址
    private String class_topic_id;// 课堂讨论id
    private String class_id;// 课堂id
    private String name;//分会名称
    private String logo;// 课堂图标
    /**
     * Kept as text: Integer.parseInt("12") gives 12, but a null, empty or non-numeric value throws
     * NumberFormatException.
     */
    private String course_num;//课堂课程数量
    private String member_num;//成员数量
    /**
     * No setter keeps member_num at or below this value; any such check must happen where both are
     * read.
     */
    private String max_members;//最大容纳人数
    private String desc;//介绍
    private String creator_name;//管理员
    /**
     * join_condition and join_condition_arr are two separate strings set independently, and the
     * second is held as a single String, not a list, so any splitting is up to the caller.
     */
    private String join_condition;
    private String join_condition_arr;
    private String contact;//联系人
    private String type;// 课堂成员类型
    /**
     * Start, end and deadline are raw strings with no format or order check, so a start later than
     * the end is stored exactly as given.
     */
    private String study_start_time;
    private String study_end_time;
    private String join_deadline;
    /**
     * Join state and join type are free text; compare them with equals, since == on Strings tests
     * identity.
     */
    private String join_state;
    private String join_type;
    /**
     * Also a String rather than a boolean, so a flag value has to be compared as text.
     */
    private String class_topic_auto_join;
    private String contact_mobile;
    /**
     * Written in camelCase unlike the snake_case fields around it; a mapper that matches keys to
     * field names needs the incoming key spelled the same way.
     */
    private String avgListenDuration;
    private String organization;//分会组织单位
    /**
     * Entries of type MemberListInfoModel; null until setMember_list runs.
     */
    private List<MemberListInfoModel> member_list;



    public String getAvgListenDuration() {
        return avgListenDuration;
    }

    public void setAvgListenDuration(String avgListenDuration) {
        this.avgListenDuration = avgListenDuration;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_topic_id() {
        return class_topic_id;
    }

    public void setClass_topic_id(String class_topic_id) {
        this.class_topic_id = class_topic_id;
    }

    public String getKe_class_home() {
        return ke_class_home;
    }

    public void setKe_class_home(String ke_class_home) {
        this.ke_class_home = ke_class_home;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getKe_class_introduce_url() {
        return ke_class_introduce_url;
    }

    public void setKe_class_introduce_url(String ke_class_introduce_url) {
        this.ke_class_introduce_url = ke_class_introduce_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCourse_num() {
        return course_num;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getMax_members() {
        return max_members;
    }

    public void setMax_members(String max_members) {
        this.max_members = max_members;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getJoin_condition() {
        return join_condition;
    }

    public void setJoin_condition(String join_condition) {
        this.join_condition = join_condition;
    }

    public String getJoin_condition_arr() {
        return join_condition_arr;
    }

    public void setJoin_condition_arr(String join_condition_arr) {
        this.join_condition_arr = join_condition_arr;
    }

    public List<MemberListInfoModel> getMember_list() {
        return member_list;
    }

    /**
     * Stores the given list reference itself, so later edits to that list appear through
     * getMember_list.
     */
    public void setMember_list(List<MemberListInfoModel> member_list) {
        this.member_list = member_list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStudy_start_time() {
        return study_start_time;
    }

    public void setStudy_start_time(String study_start_time) {
        this.study_start_time = study_start_time;
    }

    public String getStudy_end_time() {
        return study_end_time;
    }

    public void setStudy_end_time(String study_end_time) {
        this.study_end_time = study_end_time;
    }

    public String getJoin_deadline() {
        return join_deadline;
    }

    public void setJoin_deadline(String join_deadline) {
        this.join_deadline = join_deadline;
    }

    public String getJoin_state() {
        return join_state;
    }

    public void setJoin_state(String join_state) {
        this.join_state = join_state;
    }

    public String getJoin_type() {
        return join_type;
    }

    public void setJoin_type(String join_type) {
        this.join_type = join_type;
    }

    public String getClass_topic_auto_join() {
        return class_topic_auto_join;
    }

    public void setClass_topic_auto_join(String class_topic_auto_join) {
        this.class_topic_auto_join = class_topic_auto_join;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
