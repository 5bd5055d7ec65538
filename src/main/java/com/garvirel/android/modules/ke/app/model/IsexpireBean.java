/*
 * Holds an expiry date string, a day count and an int expiry flag, each with a plain getter and
 * setter.
 */
package com.garvirel.android.modules.ke.app.model;

public class IsexpireBean {
    private String expire;
    /**
     * Primitive ints read 0 when never set, so a missing value cannot be told apart from a real 0.
     */
    private int days;
    private int isexpire;

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIsexpire() {
        return isexpire;
    }

    public void setIsexpire(int isexpire) {
        this.isexpire = isexpire;
    }
}
