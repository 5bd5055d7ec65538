/*
 * Plain data holder for one item: id, key, type, title, description, image, state and an AdModel
 * landing page. Every setter stores its value as given, and every getter returns it unchanged,
 * with no validation.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.passport.model.AdModel;

public class VipFree {
    private String itemId;
    /**
     * Key and type are separate free-form strings; nothing here checks or relates them.
     */
    private String key;
    private String type;
    private String title;
    private String describe;
    private String image;
    private String state;
    private AdModel landpage;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
