/*
 * An MBAMulModel data holder with progress text, an int count num, an item id, an item type and a
 * title. progress is a string and num defaults to 0; nothing here relates the two or checks their
 * values.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class TaskDetailHeader extends MBAMulModel {
    /**
     * Kept as a string, so any numeric use of the progress needs parsing by the caller.
     */
    private String progress;
    private int num;
    private String item_id;
    private String item_type;
    private String title;

    public String getProgress() {
        return progress;
    }

    public int getNum() {
        return num;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
