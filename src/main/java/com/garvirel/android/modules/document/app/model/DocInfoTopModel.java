package com.garvirel.android.modules.document.app.model;

/**
 * One figure of the contribution header: a label and its count.
 */
public class DocInfoTopModel {
    private String title;
    /**
     * The count is kept as text. Nothing here parses it.
     */
    private String count;

    public DocInfoTopModel(String title, String count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }
}
