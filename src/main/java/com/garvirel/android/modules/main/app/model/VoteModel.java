/*
 * Plain entity with three strings linking an article, a comment and a user. VoteModelDao persists
 * it, building instances through the three-argument constructor when reading rows and filling them
 * through the setters when reusing an existing instance.
 */
package com.garvirel.android.modules.main.app.model;

public class VoteModel {
    private String article_id;
    private String comment_id;
    private String userName;
    /**
     * Argument order matches the column order that VoteModelDao.readEntity reads, so reordering
     * these parameters would swap the values read from the database.
     */
    public VoteModel(String article_id, String comment_id, String userName) {
        this.article_id = article_id;
        this.comment_id = comment_id;
        this.userName = userName;
    }
    /**
     * No-argument constructor that leaves all three fields null until the setters run.
     */
    public VoteModel() {
    }
    public String getArticle_id() {
        return this.article_id;
    }
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public String getComment_id() {
        return this.comment_id;
    }
    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
    public String getUserName() {
        return this.userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
