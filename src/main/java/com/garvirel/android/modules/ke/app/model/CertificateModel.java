/*
 * Extends MBAModel with an int hasCertificate and a url string, both plain stored values:
 * hasCertificate reads 0 and url reads null until their setters run.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;

public class CertificateModel extends MBAModel {
    private int hasCertificate;
    private String url;

    public int getHasCertificate() {
        return hasCertificate;
    }

    public String getUrl() {
        return url;
    }

    public void setHasCertificate(int hasCertificate) {
        this.hasCertificate = hasCertificate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
