/*
 * Plain data holder, extending MBAModel, for an article's comment count, vote count and time, with
 * one getter and one setter per field.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class ArticalInfoModel extends MBAModel {

    private int comments;
    /**
     * Kept as a String; nothing here parses or checks its format.
     */
    private String time;
    private int votes;

    public int getComments() {
        return comments;
    }

    public String getTime() {
        return time;
    }

    public int getVotes() {
        return votes;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }
}
