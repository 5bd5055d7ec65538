/*
 * Holds the data for one audio item as nine String fields, each with a plain getter and setter and
 * no checks or conversion. Every field starts as null and stays null until its setter is called.
 * Nothing ties the fields to one another, so callers may fill and read them in any order.
 */
package com.garvirel.android.modules.news.app.model;

public class NewsAudioModel {
    private String audio_article_id;
    private String audio_title;
    private String audio_image;
    /**
     * Duration is kept as text, so any numeric use needs parsing by the caller; no format is
     * enforced here.
     */
    private String audio_duration;
    /**
     * The previous and next article ids are stored exactly as given and never defaulted, so a
     * reader must handle either one being null.
     */
    private String audio_pre_article_id;
    private String audio_next_article_id;
    private String audio_logo;
    private String audio_author_realname;
    private String audio_url;

    public String getAudio_article_id() {
        return audio_article_id;
    }

    public String getAudio_author_realname() {
        return audio_author_realname;
    }

    public String getAudio_duration() {
        return audio_duration;
    }

    public String getAudio_image() {
        return audio_image;
    }

    public String getAudio_logo() {
        return audio_logo;
    }

    public String getAudio_next_article_id() {
        return audio_next_article_id;
    }

    public String getAudio_pre_article_id() {
        return audio_pre_article_id;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_article_id(String audio_article_id) {
        this.audio_article_id = audio_article_id;
    }

    public void setAudio_author_realname(String audio_author_realname) {
        this.audio_author_realname = audio_author_realname;
    }

    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }

    public void setAudio_image(String audio_image) {
        this.audio_image = audio_image;
    }

    public void setAudio_logo(String audio_logo) {
        this.audio_logo = audio_logo;
    }

    public void setAudio_next_article_id(String audio_next_article_id) {
        this.audio_next_article_id = audio_next_article_id;
    }

    public void setAudio_pre_article_id(String audio_pre_article_id) {
        this.audio_pre_article_id = audio_pre_article_id;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
