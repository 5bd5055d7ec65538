/*
 * Adds a single teacher avatar string on top of MBAModel, stored and returned exactly as set.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 课程讲师
 */
public class CourseTeacherModel extends MBAModel {

    private String teacher_avatar;

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }
}
