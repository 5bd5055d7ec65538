/*
 * Checks DateFormatUtis conversions between server date strings and display forms, day counts and
 * week and month ranges, and the rules for today, yesterday and minute windows. Plain JUnit with
 * no Robolectric, so several checks depend on the current clock and the default locale.
 */
package com.garvirel.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatUtisTest {

    @Test
    public void serverDatesAreWrittenInTheScreensForms() {
        // A full date-time is cut to the date; the next forms keep minutes or use dots, and the
        // last takes explicit input and output patterns.
        assertEquals("2024-03-05", DateFormatUtis.dateStringToString("2024-03-05 08:09:10"));
        assertEquals("2024-03-05 08:09", DateFormatUtis.dateStringToString1("2024-03-05 08:09:10"));
        assertEquals("2024.03.05", DateFormatUtis.dateStringToString3("2024-03-05"));
        assertEquals("03/05", DateFormatUtis.dateStringToString("2024-03-05", DateFormatUtis.FORMAT_TYPE3, "MM/dd"));
        // what isn't a date comes back empty
        assertEquals("", DateFormatUtis.dateStringToString("not a date"));
        assertEquals("", DateFormatUtis.dateStringToString1(null));
        // An empty string gives the timestamp 0 instead of throwing.
        assertEquals(0, DateFormatUtis.dateToStamp(""));
    }

    @Test
    public void daysAndRangesCountFromTheCalendar() throws Exception {
        // 2024 is a leap year: Feb 27 to 28, 29 and Mar 1 is 3 days, and the reversed order gives
        // -3.
        assertEquals(3, DateFormatUtis.getSignedDaysBetween("2024-02-27", "2024-03-01"));
        assertEquals(-3, DateFormatUtis.getSignedDaysBetween("2024-03-01", "2024-02-27"));
        // week[0] is this week's Monday and week[1] falls six days later.
        String[] week = DateFormatUtis.getThisWeekRange();
        Calendar monday = Calendar.getInstance();
        monday.setTime(DateFormatUtis.stringToDate(week[0]));
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(6, DateFormatUtis.getSignedDaysBetween(week[0], week[1]));
        String[] lastMonth = DateFormatUtis.getLastMonthRange();
        assertTrue(lastMonth[0].endsWith("-01"));
        // 2024-03-03 was a Sunday; the result is Calendar's day constant.
        assertEquals(Calendar.SUNDAY, DateFormatUtis.dateToWeek1("2024-03-03"));
        // An empty date makes getSignedDaysBetween throw ParseException rather than return 0.
        try {
            DateFormatUtis.getSignedDaysBetween("", "2024-03-01");
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void todayPlanAndMinuteRules() {
        // Now, written in DateFormatUtis.formatDate in the default locale, is taken as today.
        String now = new SimpleDateFormat(DateFormatUtis.formatDate, Locale.getDefault()).format(new java.util.Date());
        assertTrue(DateFormatUtis.isToday1(now));
        assertFalse(DateFormatUtis.isToday1(DateFormatUtis.getYesterday()));
        assertTrue(DateFormatUtis.isNeedStudyPlan(DateFormatUtis.getToday()));
        assertFalse(DateFormatUtis.isNeedStudyPlan(DateFormatUtis.getYesterday()));
        // Ten seconds apart is within one minute; exactly 60 seconds apart is already outside.
        assertTrue(DateFormatUtis.isInOneMinute(1, "2024-03-05 08:09:10", "2024-03-05 08:09:50"));
        assertFalse(DateFormatUtis.isInOneMinute(1, "2024-03-05 08:09:10", "2024-03-05 08:10:10"));
        // 3665 s is 3600 + 60 + 5, so one hour, one minute and five seconds.
        assertEquals("01:01:05", DateFormatUtis.parseTimeHHmmss1(3665));
    }
}
