package com.garvirel.android.modules.main.app.model;

/**
 * One picture of an article's album: its id and its source url.
 */
public class ImgAlbum {

    private String id;
    /**
     * Both fields stay null until set, and nothing here checks that src is a url.
     */
    private String src;

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
