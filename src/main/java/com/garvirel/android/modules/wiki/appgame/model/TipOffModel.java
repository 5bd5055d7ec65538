/*
 * Pairs a content string with a choose flag that setChoose can change. Unlike the other models it
 * does not extend MBAModel, and the constructor requires both values.
 */
package com.garvirel.android.modules.wiki.appgame.model;

public class TipOffModel {
    private String content;
    private boolean isChoose;

    public TipOffModel(String content, boolean choose) {
        this.content = content;
        isChoose = choose;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
