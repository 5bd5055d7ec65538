/*
 * Plain holder for one guide page: an id, a title, an image and a nested AdModel naming the page's
 * target. Values go in through setters and come back unchanged.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

/**
 * A guide page shown to new users.
 */
public class AppGuideModel {

    private String guide_id;
    private String guide_title;
    private String guide_img;
    /**
     * The target shares the AdModel type with the items of AdModelAdapter. It may be null when no
     * target was set.
     */
    private AdModel guide_landpage;

    public String getGuide_id() {
        return guide_id;
    }

    public String getGuide_title() {
        return guide_title;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public AdModel getGuide_landpage() {
        return guide_landpage;
    }

    public void setGuide_id(String guide_id) {
        this.guide_id = guide_id;
    }

    public void setGuide_title(String guide_title) {
        this.guide_title = guide_title;
    }

    public void setGuide_img(String guide_img) {
        this.guide_img = guide_img;
    }

    public void setGuide_landpage(AdModel guide_landpage) {
        this.guide_landpage = guide_landpage;
    }
}
