/*
 * Holds one item in a feedback image list. The item is either an image path, or a marker flagged
 * by isAdd.
 */
package com.garvirel.android.modules.feedback.app.model;

/**
 * 实体：反馈图片实体
 */
public class FeedbackImageModel {
    private String image;
    private boolean isAdd;

    public FeedbackImageModel(String image) {
        this.image = image;
    }

    /**
     * This constructor sets only the flag, so image stays null. The other constructor leaves isAdd
     * false.
     */
    public FeedbackImageModel(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public String getImage() {
        return image;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
