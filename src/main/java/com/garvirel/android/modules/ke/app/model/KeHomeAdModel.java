/*
 * Data for a classroom home-page pop-up advert: an image, a type, a URL and two extra strings. All
 * are stored and returned as set, with no validation.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

/**
 * 课堂首页弹窗广告
 */
public class KeHomeAdModel extends MBAModel {

    private String image;
    /**
     * type, data and params are free strings; how they combine with url is decided by the code
     * that reads this model.
     */
    private String type;
    private String url;
    private String data;
    private String params;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    public String getParams() {
        return params;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
