/*
 * Holds the reply to a comment submission as five strings with plain getters and setters. No field
 * is parsed or checked here.
 */
package com.garvirel.android.modules.news.app.model;

/**
 * Answer of a comment submission: success/state flags, status and error texts, and the text to show.
 */
public class CommentModel {
    /**
     * success and state are kept as text rather than booleans, so callers must compare the string
     * values themselves.
     */
    private String success;
    private String state;
    private String status;
    private String error;
    private String showInfo;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }
}
