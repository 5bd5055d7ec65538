/*
 * Describes one training camp (class) of a course: its identity, logo, type, start and end times,
 * member counts, join deadline, description, whether the user has joined, and a list of members.
 * Every scalar is a String kept exactly as set, so counts and times must be parsed by the caller.
 * setMember_list stores the list reference it receives.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.keclass.model.MemberListInfoModel;
import com.garvirel.framework.app.model.MBAModel;
import java.util.List;

/**
 * 课程的训练营（班级）
 */
public class CourseTrainingModel extends MBAModel {

    /**
     * Class identifier as text; nothing here checks that it is non-null.
     */
    private String class_id;
    private String class_name;
    private String class_logo_url;
    private String class_courses;//课程数
    private String class_type;
    /**
     * Start and end times are unparsed strings with no format enforced here, so comparing them
     * with the join deadline requires parsing first.
     */
    private String class_starttime;
    private String class_endtime;
    /**
     * Both counts are strings, so checking them against each other means parsing first. For
     * example, "28" and "30" parse to a count 2 below the limit.
     */
    private String class_members;//已报名人数
    private String class_max_members;//人数上限
    private String class_join_deadline;//报名截止时间
    private String class_description;
    /**
     * A string, not a boolean; the values it can take are not defined here.
     */
    private String join_state;//是否已加入
    /**
     * Null until set; its entries are MemberListInfoModel objects from the keclass module.
     */
    private List<MemberListInfoModel> member_list;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_logo_url() {
        return class_logo_url;
    }

    public String getClass_courses() {
        return class_courses;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getClass_starttime() {
        return class_starttime;
    }

    public String getClass_endtime() {
        return class_endtime;
    }

    public String getClass_members() {
        return class_members;
    }

    public String getClass_max_members() {
        return class_max_members;
    }

    public String getClass_join_deadline() {
        return class_join_deadline;
    }

    public String getClass_description() {
        return class_description;
    }

    public String getJoin_state() {
        return join_state;
    }

    public List<MemberListInfoModel> getMember_list() {
        return member_list;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_logo_url(String class_logo_url) {
        this.class_logo_url = class_logo_url;
    }

    public void setClass_courses(String class_courses) {
        this.class_courses = class_courses;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public void setClass_starttime(String class_starttime) {
        this.class_starttime = class_starttime;
    }

    public void setClass_endtime(String class_endtime) {
        this.class_endtime = class_endtime;
    }

    public void setClass_members(String class_members) {
        this.class_members = class_members;
    }

    public void setClass_max_members(String class_max_members) {
        this.class_max_members = class_max_members;
    }

    public void setClass_join_deadline(String class_join_deadline) {
        this.class_join_deadline = class_join_deadline;
    }

    public void setClass_description(String class_description) {
        this.class_description = class_description;
    }

    public void setJoin_state(String join_state) {
        this.join_state = join_state;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getMember_list.
     */
    public void setMember_list(List<MemberListInfoModel> member_list) {
        this.member_list = member_list;
    }
}
