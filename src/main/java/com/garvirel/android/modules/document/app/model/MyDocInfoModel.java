/*
 * Holds a user's document account summary as plain values: counts as ints, file_earn and
 * file_wealth as doubles, and the level and its time as strings. Nothing is computed here. An
 * unset field reads as 0, 0.0 or null.
 */
package com.garvirel.android.modules.document.app.model;

public class MyDocInfoModel {

    private int file_count;
    private int download_count;
    private int view_count;
    private int user_wealth;
    /**
     * A string, so any comparison of levels must parse or match the text; it is null when never
     * set.
     */
    private String user_level;
    private String user_level_time;
    private int user_buy;
    /**
     * These doubles use binary floating point, so amounts such as 0.1 are not exact and sums can
     * drift. Round when formatting them for display.
     */
    private double file_earn;
    private double file_wealth;

    public int getFile_count() {
        return file_count;
    }

    public int getDownload_count() {
        return download_count;
    }

    public int getView_count() {
        return view_count;
    }

    public int getUser_wealth() {
        return user_wealth;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_level_time() {
        return user_level_time;
    }

    public int getUser_buy() {
        return user_buy;
    }

    public double getFile_earn() {
        return file_earn;
    }

    public double getFile_wealth() {
        return file_wealth;
    }

    public void setFile_count(int file_count) {
        this.file_count = file_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setUser_wealth(int user_wealth) {
        this.user_wealth = user_wealth;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_level_time(String user_level_time) {
        this.user_level_time = user_level_time;
    }

    public void setUser_buy(int user_buy) {
        this.user_buy = user_buy;
    }

    public void setFile_earn(double file_earn) {
        this.file_earn = file_earn;
    }

    public void setFile_wealth(double file_wealth) {
        this.file_wealth = file_wealth;
    }
}
