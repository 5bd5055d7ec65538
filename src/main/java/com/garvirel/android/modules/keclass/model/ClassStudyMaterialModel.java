/*
 * Holds progress for one study item in plain properties with getters and setters. It has a course
 * id, a title, an int complate value, finish and material times as ints, and a rate as a String.
 */
package com.garvirel.android.modules.keclass.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class ClassStudyMaterialModel extends MBAMulModel {

    private int complate;

    private String course_id;

    /**
     * finishTime and materialTime are ints that read 0 when unset. A ratio such as 30 of 120 gives
     * 0.25 only with floating-point division; 30 / 120 in int arithmetic gives 0.
     */
    private int finishTime;

    private int materialTime;

    /**
     * rate is a String held apart from the two int times, and nothing here derives it from them.
     */
    private String rate;

    private String title;

    public int getComplate() {
        return complate;
    }

    public String getCourse_id() {
        return course_id;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public int getMaterialTime() {
        return materialTime;
    }

    public String getRate() {
        return rate;
    }

    public String getTitle() {
        return title;
    }

    public void setComplate(int complate) {
        this.complate = complate;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public void setMaterialTime(int materialTime) {
        this.materialTime = materialTime;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
