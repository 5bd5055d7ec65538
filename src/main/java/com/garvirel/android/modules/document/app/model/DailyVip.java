/*
 * Plain data holder for one item: its id, title, description, image, state and remaining time.
 * Each field is read and written through its own getter and setter, with no checks or conversions.
 */
package com.garvirel.android.modules.document.app.model;

public class DailyVip {
    private String itemId;
    private String title;
    private String describe;
    private String image;
    private String state;
    /**
     * An int, so it reads 0 until set, while the String fields read null.
     */
    private int remainTime;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
