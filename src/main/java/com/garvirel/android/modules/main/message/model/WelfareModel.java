/*
 * Plain data holder with three string properties, color, action and image, each with a getter and
 * setter and no validation or defaults, so unset fields read as null.
 */
package com.garvirel.android.modules.main.message.model;

public class WelfareModel {

    private String color;
    private String action;
    private String image;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
