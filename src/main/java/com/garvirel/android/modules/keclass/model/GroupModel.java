/*
 * Holds one group: its id, name, course and member counts, a join flag, a progress type and an
 * isCheck selection state. Setting the join flag also sets isCheck, so the selection starts from
 * the join value and can then be changed on its own through setCheck.
 */
package com.garvirel.android.modules.keclass.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAMulModel;

public class GroupModel extends MBAMulModel {

    private String course_num;
    private String group_id;
    private String group_name;
    private String is_join;
    private String member_num;
    private boolean isCheck;
    private String progressType;

    public GroupModel() {

    }

    /**
     * Only progressType is set here; every other field stays null or false until its setter runs.
     */
    public GroupModel(String progressType) {
        this.progressType = progressType;
    }

    public String getCourse_num() {
        return course_num;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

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

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
        // isCheck becomes true only when is_join equals the String returned by StringFog.decrypt,
        // and TextUtils.equals treats two nulls as equal. Calling setIs_join after setCheck
        // overwrites the earlier choice.
        this.isCheck = TextUtils.equals(is_join, StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getProgressType() {
        return progressType;
    }

    public void setProgressType(String progressType) {
        this.progressType = progressType;
    }
}
