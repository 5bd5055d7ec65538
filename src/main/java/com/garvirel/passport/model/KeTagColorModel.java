/*
 * Holds a tag's name and color strings; two of its getters fill empty values from other fields.
 */
package com.garvirel.passport.model;

import android.text.TextUtils;

import com.garvirel.framework.utils.MBAStringUtils;

/**
 * 获取颜色model
 */
public class KeTagColorModel {

    private String active_name;
    private String bd_color;
    private String bg_color;
    /**
     * text and font_color start as empty strings, so the fallbacks below yield "" rather than null
     * unless a setter stores null.
     */
    private String text = "";
    private String word_color;
    private String font_color = "";

    public String getActive_name() {
        // The fallback is written back into the field, so once a non-empty text has been copied
        // in, a later setText no longer changes the result.
        if (MBAStringUtils.isEmpty(active_name)) {
            active_name = text;
        }
        return active_name;
    }

    public String getBd_color() {
        return bd_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getText() {
        return text;
    }

    public String getWord_color() {
        if (MBAStringUtils.isEmpty(word_color)) {
            word_color = font_color;
        }
        // Example: word_color unset and font_color "FF6600" gives "#FF6600"; the result is stored,
        // and the contains check stops a second '#' on repeat calls.
        if (!TextUtils.isEmpty(word_color) && !word_color.contains("#")) {
            word_color = "#"+word_color;
        }
        return word_color;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setBd_color(String bd_color) {
        this.bd_color = bd_color;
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

    public void setWord_color(String word_color) {
        this.word_color = word_color;
    }
}
