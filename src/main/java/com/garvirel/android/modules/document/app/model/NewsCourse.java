/*
 * Plain data holder for one course entry: its id, title, image, learn count, state and an AdModel
 * landing page. The accessors store and return each value unchanged.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.passport.model.AdModel;

public class NewsCourse {
    private String itemId;
    private String title;
    private String image;
    /**
     * Kept as a String even though it holds a count, and the underscore spelling carries into its
     * accessors.
     */
    private String learn_times;
    private String state;
    private AdModel landpage;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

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

    public String getLearn_times() {
        return learn_times;
    }

    public void setLearn_times(String learn_times) {
        this.learn_times = learn_times;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }
}
