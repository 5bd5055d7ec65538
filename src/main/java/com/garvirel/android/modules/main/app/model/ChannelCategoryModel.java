package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

/**
 * An entry of a channel's category row; its landpage says where a click leads.
 */
public class ChannelCategoryModel {

    private String title;
    private String image;
    /**
     * An AdModel, the same type other entries use for where a click leads.
     */
    private AdModel landpage;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }
}
