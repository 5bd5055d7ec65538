package com.garvirel.android.modules.study.model;

/**
 * A task (homework) of a course or plan material: id, title, its page and whether it is done (1).
 */
public class StudyTaskModel {
    private String cid;
    private String title;
    private String url;
    private int complete;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The class comment takes 1 as done. A value that was never set stays 0.
     */
    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
