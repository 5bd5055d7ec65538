/*
 * A plain holder for a tag's text and three color strings: a start and an end background color and
 * a font color. It has only getters and setters, and it stores the strings exactly as set, without
 * parsing or checking the color values.
 */
package com.garvirel.android.modules.ke.app.model;

public class SKUTagInfoModel {
    private String text;
    private String start_bg_color;
    private String end_bg_color;
    private String font_color;

    public String getText() {
        return text;
    }

    public String getStart_bg_color() {
        return start_bg_color;
    }

    public String getEnd_bg_color() {
        return end_bg_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStart_bg_color(String start_bg_color) {
        this.start_bg_color = start_bg_color;
    }

    public void setEnd_bg_color(String end_bg_color) {
        this.end_bg_color = end_bg_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }


}
