package com.garvirel.android.modules.main.app.model;

/**
 * The play progress of the material being played: key is the material's id, proress its position.
 */
public class CurPlayProgressModel {

    private String key;
    /**
     * A long position. Both constructors leave it 0 unless it is given.
     */
    private long proress;

    public CurPlayProgressModel(String key, long proress) {
        this.key = key;
        this.proress = proress;
    }

    /**
     * Leaves key null and proress at 0.
     */
    public CurPlayProgressModel() {
    }

    public String getKey() {
        return key;
    }

    public long getProress() {
        return proress;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProress(long proress) {
        this.proress = proress;
    }
}
