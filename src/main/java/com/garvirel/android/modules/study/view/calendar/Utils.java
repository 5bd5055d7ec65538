package com.garvirel.android.modules.study.view.calendar;

import java.util.HashMap;

/**
 * Marks shown on the calendar days, by day (CalendarDate.toString()).
 */
public class Utils {

    /**
     * Starts empty, and it is never null: setMarkData replaces a null map with an empty one.
     */
    private static HashMap<String, String> markData = new HashMap<>();

    /**
     * Returns the map itself, not a copy.
     */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data != null ? data : new HashMap<String, String>();
    }
}
