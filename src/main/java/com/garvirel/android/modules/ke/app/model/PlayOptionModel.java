/*
 * Pairs a display label with a float value for one playback option row; the sole constructor needs
 * both, and the setters can replace either later.
 */
package com.garvirel.android.modules.ke.app.model;

/**
 * 播放选项（倍速、定时）
 */
public class PlayOptionModel {

    private String name;
    private float value;

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public PlayOptionModel(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
