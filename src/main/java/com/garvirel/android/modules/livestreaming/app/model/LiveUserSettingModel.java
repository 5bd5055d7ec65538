/*
 * Mutable holder for a text title, an int image value and a selection flag. The three constructors
 * set none, the first two, or all three of these, and setters can change any of them later.
 */
package com.garvirel.android.modules.livestreaming.app.model;

public class LiveUserSettingModel {
    private String title;
    private int image;
    private boolean isSelect;

    public LiveUserSettingModel() {
    }

    /**
     * Leaves the selection flag at its default of false.
     */
    public LiveUserSettingModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public LiveUserSettingModel(String title, int image, boolean isSelect) {
        this.title = title;
        this.image = image;
        this.isSelect = isSelect;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
