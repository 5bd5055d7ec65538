/*
 * Holds one search item's type, url, image and a data string, and extends MBAMulModel so it can go
 * where that type is expected.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * A recommended search item; data holds its JSON.
 */
public class SearchDataModel extends MBAMulModel {

    private String type;
    private String url;
    private String image;
    /**
     * data is a raw string; nothing here parses it, so any structure inside must be parsed by the
     * reader.
     */
    private String data;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getData() {
        return data;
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

    public void setData(String data) {
        this.data = data;
    }
}
