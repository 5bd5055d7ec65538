/*
 * Holds one wiki entry's id, type, url, image, title, content and membership strings, and extends
 * MBAMulModel so it can go where that type is expected.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * One wiki entry of the wiki lists and recommendations.
 */
public class WikiModel extends MBAMulModel {

    /**
     * Unlike the other fields, article_id is public and has no getter or setter, so code reads and
     * writes it directly.
     */
    public String article_id;

    private String type;
    private String url;
    private String image;
    private String title;
    private String content;
    /**
     * is_member and member_expire are strings; the class parses neither, so any flag value or date
     * check is up to the caller.
     */
    private String is_member;
    private String member_expire;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIs_member() {
        return is_member;
    }

    public String getMember_expire() {
        return member_expire;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public void setMember_expire(String member_expire) {
        this.member_expire = member_expire;
    }
}
