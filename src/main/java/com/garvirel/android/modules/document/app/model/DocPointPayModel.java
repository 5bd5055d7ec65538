/*
 * Holds two Strings, downurl and status, each with a plain setter and getter and null until set.
 */
package com.garvirel.android.modules.document.app.model;

public class DocPointPayModel {

    private String downurl;

    private String status;

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getStatus() {
        return status;
    }
}
