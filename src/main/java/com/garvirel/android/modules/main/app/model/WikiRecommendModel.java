package com.garvirel.android.modules.main.app.model;

/**
 * A recommended wiki picture of the search page.
 */
public class WikiRecommendModel {

    /**
     * img is null until set.
     */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
