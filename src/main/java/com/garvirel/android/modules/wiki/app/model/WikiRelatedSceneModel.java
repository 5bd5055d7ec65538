/*
 * A flat record of a related scene with its id, title, description, two images and an audios
 * value, read and written only through plain accessors.
 */
package com.garvirel.android.modules.wiki.app.model;

public class WikiRelatedSceneModel {
    /**
     * A single String rather than a list of audio objects, so whatever it holds must be split or
     * parsed by the caller.
     */
    private String audios;
    private String desc;
    private String img;
    private String img_2;
    private String scene_id;
    private String title;

    public String getAudios() {
        return audios;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getImg_2() {
        return img_2;
    }

    public String getScene_id() {
        return scene_id;
    }

    public String getTitle() {
        return title;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
