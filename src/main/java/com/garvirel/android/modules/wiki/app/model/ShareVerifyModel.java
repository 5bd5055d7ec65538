/*
 * Share data held as six independent strings with plain getters and setters; nothing is checked or
 * derived, so each field is null until set.
 */
package com.garvirel.android.modules.wiki.app.model;

/**
 * 分享信息
 */
public class ShareVerifyModel {
    private String title;
    private String desc;
    private String image;
    private String url;
    /**
     * Kept separate from url; the class never relates the two.
     */
    private String h5_url;
    /**
     * Separate from title; neither falls back to the other.
     */
    private String shareTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
