/*
 * Holds one news entry from the list and related-news endpoints; MbaServiceImpl fills a list of
 * these from a JSON array with MBAJsonUtils.jsonToList. Every field is a String, views and
 * news_time included, so any counting or date handling is left to the code that reads them.
 */
package com.garvirel.android.modules.mba.model;

public class MbaJoinExModel {

    private String news_channel;
    private String news_title;
    private String news_time;
    private String news_id;
    private String views;

    public String getNews_channel() {
        return news_channel;
    }

    public void setNews_channel(String news_channel) {
        this.news_channel = news_channel;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_time() {
        return news_time;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

}
