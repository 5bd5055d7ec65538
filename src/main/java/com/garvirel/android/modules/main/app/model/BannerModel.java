/*
 * Plain holder for a banner or splash entry. It pairs the display fields (image, title) with the
 * values that describe a click: type, url, the raw params text and a free-form data object.
 * Nothing here validates or links these fields.
 */
package com.garvirel.android.modules.main.app.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A banner or splash advert: the picture, and where a click on it leads.
 */
public class BannerModel {

    private String ad_key;
    private String type;
    private String url;
    private String image;
    private String title;
    /**
     * params is kept as one raw string, apart from data, and is never parsed by this class.
     */
    private String params;
    /**
     * data is a fastjson JSONObject with no fixed keys. Readers must allow for it being null and
     * for any key being absent.
     */
    private JSONObject data;

    public String getAd_key() {
        return ad_key;
    }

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

    public String getParams() {
        return params;
    }

    public JSONObject getData() {
        return data;
    }

    public void setAd_key(String ad_key) {
        this.ad_key = ad_key;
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

    public void setParams(String params) {
        this.params = params;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
