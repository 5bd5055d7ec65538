/*
 * Plain holder of a title, an image and an AdModel landing page, stored and returned unchanged.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.passport.model.AdModel;

public class RecentlyReportModel {
    private String title;
    private String image;
    private AdModel landpage;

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

    public AdModel getLandpage() {
        return landpage;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }
}
