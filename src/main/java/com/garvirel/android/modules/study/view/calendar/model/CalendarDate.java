/*
 * Converts to and from java.util.Calendar, whose MONTH field is 0-based, hence the +1 and -1 in
 * the conversions. equals, hashCode and toString all use only year, month and day.
 */
package com.garvirel.android.modules.study.view.calendar.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * A day of the calendar; month counts from 1.
 */
public class CalendarDate implements Serializable {
    public int year;
    public int month;
    public int day;

    /**
     * Today.
     */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        this.year = c.get(java.util.Calendar.YEAR);
        this.month = c.get(java.util.Calendar.MONTH) + 1;
        this.day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The first day of the month that lies offset months from this date's month.
     */
    public CalendarDate monthOffset(int offset) {
        java.util.Calendar c = toCalendar();
        // Setting day 1 first makes the result the first of the target month, whatever day this
        // date holds.
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, offset);
        return from(c);
    }

    public java.util.Calendar toCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the time of day so only the date fields are set; the default lenient
        // calendar rolls out-of-range values over, e.g. month 13 becomes January of the next year.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    public static CalendarDate from(java.util.Calendar c) {
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For valid dates this is the number yyyymmdd, e.g. year 1, month 2, day 3 gives 10203;
        // equal dates get equal codes.
        return (year * 100 + month) * 100 + day;
    }

    /**
     * yyyy-MM-dd, the form the plan days come in.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
