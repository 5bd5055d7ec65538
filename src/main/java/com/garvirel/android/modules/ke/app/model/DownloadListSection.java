/*
 * Section header in a download list. It carries a layout type for MBAMulModel and the number of
 * downloads in that group.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

/**
 * 下载列表的分组头
 */
public class DownloadListSection extends MBAMulModel {

    private int size;//该组下载数

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * layoutType goes to the superclass constructor; size is stored as given, with no check that
     * it is non-negative.
     */
    public DownloadListSection(int layoutType, int size) {
        super(layoutType);
        this.size = size;
    }
}
