/*
 * An immutable pair of a date string and a checked-in flag, both set once in the constructor.
 */
package com.garvirel.android.modules.keclass.model;

public class CheckInDate {
    private String date;
    private boolean isCheckedIn;

    public CheckInDate(String date, boolean isCheckedIn) {
        this.date = date;
        this.isCheckedIn = isCheckedIn;
    }

    public String getDate() {
        return date;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }
}
