/*
 * Plain data holder for one item: its id, title, description, image, a display string for beans
 * and two state strings. Every accessor returns or stores the field as given.
 */
package com.garvirel.android.modules.document.app.model;

public class GrowUp {
    private String itemId;
    private String title;
    private String describe;
    private String image;
    private String beanShow;
    /**
     * A separate field from state: getGetState reads this one, while getState() reads state, so
     * the two never share a value.
     */
    private String getState;
    private String state;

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

    public String getBeanShow() {
        return beanShow;
    }

    public void setBeanShow(String beanShow) {
        this.beanShow = beanShow;
    }

    public String getGetState() {
        return getState;
    }

    public void setGetState(String getState) {
        this.getState = getState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
