/*
 * Holds one row of a topic list with all five values as strings, including filecount and score.
 * Callers that sort or add them must parse first and handle null or non-numeric text.
 */
package com.garvirel.android.modules.document.app.model;

public class MyDocTopicListModel {

    /**
     * Null unless set; it is the only field that identifies the row.
     */
    private String topic_id;
    private String title;
    private String filecount;
    private String score;
    private String updatetime;

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilecount(String filecount) {
        this.filecount = filecount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public String getFilecount() {
        return filecount;
    }

    public String getScore() {
        return score;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
