package com.garvirel.android.modules.main.app.model;

/**
 * The newest app version code per platform.
 */
public class ApkVersionInfo {

    /**
     * The value is 0 when not set, which is lower than any real Android version code.
     */
    private int android;

    public int getAndroid() {
        return android;
    }

    public void setAndroid(int android) {
        this.android = android;
    }
}
