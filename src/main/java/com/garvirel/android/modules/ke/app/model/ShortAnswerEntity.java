/*
 * Holds one short-answer record: the learner's avatar, name, answer text and time, then the
 * teacher's avatar, name, review and review time. Every field is a string with plain accessors, so
 * times are kept as given and never parsed.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 简答题的回答和老师点评
 */
public class ShortAnswerEntity extends MBAModel {

    private String user_avatar;
    private String user_name;
    private String answer;
    /**
     * Time of the learner's answer, kept as a string in whatever form it was set.
     */
    private String time;
    private String teacher_avatar;
    private String teacher_name;
    private String comment;//点评
    /**
     * Time of the teacher's review, kept apart from the answer time; it stays null if no review
     * time was set.
     */
    private String commenttime;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTime() {
        return time;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getComment() {
        return comment;
    }

    public String getCommenttime() {
        return commenttime;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommenttime(String commenttime) {
        this.commenttime = commenttime;
    }
}
