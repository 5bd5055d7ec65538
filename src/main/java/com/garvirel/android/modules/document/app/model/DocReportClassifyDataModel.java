/*
 * Holds one entry's file_-prefixed strings plus a link target as AdModel and a url string, all
 * through plain accessors with no superclass, parsing or defaults. Every field stays null until
 * its setter runs, and no getter falls back to another field.
 */
package com.garvirel.android.modules.document.app.model;

import com.garvirel.passport.model.AdModel;

public class DocReportClassifyDataModel {

    private String file_title;
    private String file_key;
    private String file_category_id;

    private String file_type;
    private String file_ext;
    private String file_image;
    /**
     * Tags are one String; nothing here splits it, so any separator handling is up to the caller.
     */
    private String file_tags;
    /**
     * landpage and url are separate fields; setting one leaves the other unchanged and nothing
     * here chooses which to use.
     */
    private AdModel landpage;
    private String url;


    public void setFile_title(String file_title) {
        this.file_title = file_title;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public void setFile_category_id(String file_category_id) {
        this.file_category_id = file_category_id;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setFile_ext(String file_ext) {
        this.file_ext = file_ext;
    }

    public void setFile_image(String file_image) {
        this.file_image = file_image;
    }

    public void setFile_tags(String file_tags) {
        this.file_tags = file_tags;
    }

    public void setLandpage(AdModel landpage) {
        this.landpage = landpage;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getFile_title() {
        return file_title;
    }

    public String getFile_key() {
        return file_key;
    }

    public String getFile_category_id() {
        return file_category_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public String getFile_image() {
        return file_image;
    }

    public String getFile_tags() {
        return file_tags;
    }

    public AdModel getLandpage() {
        return landpage;
    }

    /**
     * Returns url as set, or null; it does not fall back to landpage.
     */
    public String getUrl() {
        return url;
    }
}
