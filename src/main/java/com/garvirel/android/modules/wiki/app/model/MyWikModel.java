/*
 * Collected entry as a key and a title, both plain strings with getters and setters and no checks.
 */
package com.garvirel.android.modules.wiki.app.model;

/**
 * 我的词条（收藏）
 */
public class MyWikModel {
    private String key;//词条key
    private String title;//词条标题

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
