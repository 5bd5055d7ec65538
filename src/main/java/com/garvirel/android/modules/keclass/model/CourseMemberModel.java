/*
 * Holds one member's progress in a course: identity and avatar, column title, completion state,
 * learning ratio, listened durations and materials, certificate, task score, sub task and the
 * member's groups. Most methods only read or write one field. getGroupListString is the only one
 * that computes, joining the group names in user_group into one String.
 */
package com.garvirel.android.modules.keclass.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;

import java.util.List;

public class CourseMemberModel {

    private String cert;
    private String color;
    private String column_title;
    /**
     * Completion state is stored as an int, while the related signup_listen_complete is a String;
     * the two are set separately and nothing here keeps them in step.
     */
    private int complate;
    private String learn_radio;
    private String materials;
    private String member_id;
    private String member_nickname;
    private String signup_listen_complete;
    private String signup_listen_duration;
    private String signup_listen_material;
    /**
     * The only long field. It is kept as a number while signup_listen_duration stays a String, so
     * comparing the two needs a parse first.
     */
    private long signup_listen_valid_duration;
    private String signup_user_id;
    private String sub_task;
    private String task_score;
    private String user_avatar;
    /**
     * Null until setUser_group runs; getGroupListString handles that null by returning an empty
     * String.
     */
    private List<GroupListModel> user_group;

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColumn_title() {
        return column_title;
    }

    public void setColumn_title(String column_title) {
        this.column_title = column_title;
    }

    public int getComplate() {
        return complate;
    }

    public void setComplate(int complate) {
        this.complate = complate;
    }

    public String getLearn_radio() {
        return learn_radio;
    }

    public void setLearn_radio(String learn_radio) {
        this.learn_radio = learn_radio;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getSignup_listen_complete() {
        return signup_listen_complete;
    }

    public void setSignup_listen_complete(String signup_listen_complete) {
        this.signup_listen_complete = signup_listen_complete;
    }

    public String getSignup_listen_duration() {
        return signup_listen_duration;
    }

    public void setSignup_listen_duration(String signup_listen_duration) {
        this.signup_listen_duration = signup_listen_duration;
    }

    public String getSignup_listen_material() {
        return signup_listen_material;
    }

    public void setSignup_listen_material(String signup_listen_material) {
        this.signup_listen_material = signup_listen_material;
    }

    public long getSignup_listen_valid_duration() {
        return signup_listen_valid_duration;
    }

    public void setSignup_listen_valid_duration(long signup_listen_valid_duration) {
        this.signup_listen_valid_duration = signup_listen_valid_duration;
    }

    public String getSignup_user_id() {
        return signup_user_id;
    }

    public void setSignup_user_id(String signup_user_id) {
        this.signup_user_id = signup_user_id;
    }

    public String getSub_task() {
        return sub_task;
    }

    public void setSub_task(String sub_task) {
        this.sub_task = sub_task;
    }

    public String getTask_score() {
        return task_score;
    }

    public void setTask_score(String task_score) {
        this.task_score = task_score;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public List<GroupListModel> getUser_group() {
        return user_group;
    }
    /**
     * Joins the names of all groups in user_group into one String, in list order. It returns an
     * empty String when the list is null or empty.
     */
    public String getGroupListString(){
        String groupName = "";
        if (user_group != null) {
            for (GroupListModel item: user_group){
                // After each name it appends the value returned by StringFog.decrypt; a null group
                // name makes String.concat throw NullPointerException.
                groupName = groupName.concat(item.getGroup_name())
                        .concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        // Only when something was joined, this drops the last two characters, so a joined text of
        // length 12 comes back with length 10. The same method in MemberListInfoModel drops one
        // character here instead.
        if(!TextUtils.isEmpty(groupName)){
            groupName = groupName.substring(0, groupName.length() - 2);

        }
        return groupName;

    }

    public void setUser_group(List<GroupListModel> user_group) {
        this.user_group = user_group;
    }
}
