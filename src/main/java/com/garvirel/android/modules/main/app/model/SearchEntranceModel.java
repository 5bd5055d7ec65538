package com.garvirel.android.modules.main.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * A search entrance (a picture leading to a search type).
 */
public class SearchEntranceModel extends MBAMulModel {

    /**
     * Both fields are null until set.
     */
    private String type;
    private String image;

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
