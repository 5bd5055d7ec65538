/*
 * Holds one entrance item: a title, an image string, a type string and an AdModel.DataEntity
 * payload, with plain getters and setters. Nothing here reads type or data.
 */
package com.garvirel.android.modules.mba.model;

import com.garvirel.passport.model.AdModel;

/**
 * MBA 首页入口：点击按广告数据分发
 */
public class MbaAppEntranceModel {

    private String title;
    private String image;
    private String type;
    /**
     * Null until setData is called.
     */
    private AdModel.DataEntity data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AdModel.DataEntity getData() {
        return data;
    }

    public void setData(AdModel.DataEntity data) {
        this.data = data;
    }
}
