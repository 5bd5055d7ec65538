package com.garvirel.android.modules.main.app.model;

/**
 * One record of the study level: what was done, its score and its date.
 */
public class StudyLeaveRecodeModel {

    private String text;
    /**
     * A String even though it holds a score, so parse it before comparing or summing.
     */
    private String value;
    private String date;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
