/*
 * Plain holder for the latest package's version text, size, date, change notes and download
 * address, with one getter and setter per field and no checks.
 */
package com.garvirel.android.modules.main.app.model;

/**
 * The newest app package: version, size, date, what is new and where to fetch it.
 */
public class ApkDownLoadInfo {

    /**
     * version is kept as text, unlike the int code in ApkVersionInfo, so it cannot be compared
     * numerically without parsing.
     */
    private String version;
    /**
     * fileLength is a long, so sizes past the int range fit. This class does not fix its unit.
     */
    private long fileLength;
    private String date;
    private String feature;
    private String url;

    public String getVersion() {
        return version;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getDate() {
        return date;
    }

    public String getFeature() {
        return feature;
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
