/*
 * Holds one day's study state as two strings, a day value and a finish status, with plain getters
 * and setters that do no parsing or checks.
 */
package com.garvirel.android.modules.study.model;

/**
 * 学习状态
 */

public class StudyStatusModel {
    /**
     * 计划天数
     */
    private String day;
    /**
     * 当天状态
     */
    private String is_finish;

    public String getDay() {
        return day;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }
}
