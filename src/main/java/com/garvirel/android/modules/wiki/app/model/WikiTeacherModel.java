/*
 * A teacher record in snake_case with an id, name, avatar, cover image, introduction and creation
 * time, plus an int vote value and a selection flag. There are only accessors and nothing is
 * checked, so vote starts at 0 and isSelect starts false.
 */
package com.garvirel.android.modules.wiki.app.model;

public class WikiTeacherModel {
    private String teacher_avatar; //:讲师头像
    /**
     * Kept as the string it was given; no date parsing happens here.
     */
    private String teacher_createtime; //:创建时间
    private String teacher_id; //:讲师id
    private String teacher_img; //:讲师封面
    private String teacher_intro; //:讲师简介
    private String teacher_name; //:讲师名
    /**
     * An int rather than a boolean; the code here only stores the value and gives it no meaning.
     */
    private int vote;//是否投票
    /**
     * Unlike the other fields, its accessors are isSelect and setSelect rather than a get-prefixed
     * name built from the field.
     */
    private boolean isSelect;//是否选中

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public String getTeacher_createtime() {
        return teacher_createtime;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public int getVote() {
        return vote;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public void setTeacher_createtime(String teacher_createtime) {
        this.teacher_createtime = teacher_createtime;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
