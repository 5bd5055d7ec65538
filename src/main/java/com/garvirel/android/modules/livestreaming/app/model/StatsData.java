/*
 * Mutable container for one id's video statistics: frame width, height and frame rate, plus send
 * and receive quality strings. Each value has a getter and setter with no checks.
 */
package com.garvirel.android.modules.livestreaming.app.model;

public class StatsData {
    /**
     * uid is a long here but an int in VideoGridModel, so copying a value from here into
     * VideoGridModel needs a narrowing cast.
     */
    private long uid;
    private int width;
    private int height;
    private int framerate;
    private String sendQuality;

    public String getRecvQuality() {
        return recvQuality;
    }

    public void setRecvQuality(String recvQuality) {
        this.recvQuality = recvQuality;
    }

    private String recvQuality;

    public String getSendQuality() {
        return sendQuality;
    }

    public void setSendQuality(String sendQuality) {
        this.sendQuality = sendQuality;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }
}
