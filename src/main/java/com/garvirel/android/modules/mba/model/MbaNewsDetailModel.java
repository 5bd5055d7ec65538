/*
 * Holds one article's detail from the news-detail endpoint; MbaServiceImpl.newsdetail maps the
 * whole response object onto it with MBAJsonUtils.jsonToModel instead of reading a nested array.
 * It carries the title, time, body content and the two URL fields share_url and url, all kept as
 * strings.
 */
package com.garvirel.android.modules.mba.model;

public class MbaNewsDetailModel {

    private String news_title;
    private String news_time;
    private String news_content;
    private String share_url;
    private String url;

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

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
