/*
 * One teacher's profile: id, name, avatar, cover image, introduction and audio count, plus an
 * isLast flag, on top of MBAMulModel. Its fields are camelCase, unlike the snake_case fields of
 * WikiTeacherModel.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class WikiTeacherInfoModel extends MBAMulModel {
    /**
     * A String, so a caller that needs a number must parse it and handle a value that is not
     * numeric.
     */
    private String audioNum;
    private String teacherAvatar;
    private String teacherId;
    private String teacherImg;
    private String teacherIntro;
    private String teacherName;
    /**
     * Set through setLast and read through isLast; it starts false, and nothing here sets it from
     * the other fields.
     */
    private boolean isLast;

    public String getAudioNum() {
        return audioNum;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setAudioNum(String audioNum) {
        this.audioNum = audioNum;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
