package com.garvirel.framework.app.model;

/**
 * A row of a list that holds rows of several kinds: the layout type picks the row's view
 * (MBABaseMulAdapter.getItemViewType).
 */
public class MBAMulModel extends MBAModel {

    /**
     * Stays 0 when the no-argument constructor is used and no setter follows.
     */
    private int layoutType;

    public MBAMulModel() {
    }

    public MBAMulModel(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
