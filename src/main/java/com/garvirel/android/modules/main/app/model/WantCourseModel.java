/*
 * Holds one course's cid, type, two titles and a logo2 image string, passed through getters and
 * setters without checks.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * A course the user may ask for.
 */
public class WantCourseModel {

    private String cid;
    private String type;
    private String title;
    /**
     * title and normal_title are kept apart; nothing here falls back from one to the other when
     * one is empty.
     */
    private String normal_title;
    private String logo2;

    public String getCid() {
        return cid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNormal_title() {
        return normal_title;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNormal_title(String normal_title) {
        this.normal_title = normal_title;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }
}
