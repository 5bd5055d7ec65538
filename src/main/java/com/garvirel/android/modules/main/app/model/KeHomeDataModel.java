/*
 * Describes one entry with a type, title, image and a nested data block holding a cid and a tid;
 * every value is a string passed through unchanged.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * An entry of a course theme's stages; data says which course (cid) or theme (tid) it opens.
 */
public class KeHomeDataModel {

    private String type;
    private String title;
    private String image;
    /**
     * Null until setData runs; both cid and tid may be set at once, since nothing here makes them
     * exclusive or checks that either is present.
     */
    private DataEntity data;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public DataEntity getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String cid;
        private String tid;

        public String getCid() {
            return cid;
        }

        public String getTid() {
            return tid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
