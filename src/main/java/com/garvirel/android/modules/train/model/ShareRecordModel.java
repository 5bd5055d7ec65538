/*
 * Carries two strings, share_url and share_poster, stored and read back unchanged; each stays null
 * until its setter is called.
 */
package com.garvirel.android.modules.train.model;

public class ShareRecordModel {

    private String share_url;
    private String share_poster;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_poster() {
        return share_poster;
    }

    public void setShare_poster(String share_poster) {
        this.share_poster = share_poster;
    }
}
