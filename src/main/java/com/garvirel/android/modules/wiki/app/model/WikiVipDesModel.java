/*
 * Holds an int drawable id together with a title and a description text, set through the
 * constructor or the setters; the class does nothing beyond storing and returning these three
 * values.
 */
package com.garvirel.android.modules.wiki.app.model;

public class WikiVipDesModel {

    private int drawableId;
    private String title;
    private String des;

    public WikiVipDesModel(int drawableId, String title, String des) {
        this.drawableId = drawableId;
        this.title = title;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
