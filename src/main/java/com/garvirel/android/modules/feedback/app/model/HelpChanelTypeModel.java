package com.garvirel.android.modules.feedback.app.model;

/**
 * One channel of the help centre: its icon, the question type it lists and that list's title.
 */
public class HelpChanelTypeModel {

    /**
     * Set once by the constructor. There are no setters, so an instance never changes.
     */
    private int icon;
    private String type;
    private String title;

    public HelpChanelTypeModel(int icon, String type, String title) {
        this.icon = icon;
        this.type = type;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
