/*
 * Holds a tag's text with its background and font color strings as given; unlike KeTagColorModel,
 * no getter adds a fallback or a '#' prefix, and unset fields read as null.
 */
package com.garvirel.passport.model;

//标签model
public class TagInfoModel {

    private String bg_color;
    private String font_color;
    private String text;

    public String getBg_color() {
        return bg_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getText() {
        return text;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setText(String text) {
        this.text = text;
    }
}
