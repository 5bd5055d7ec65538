package com.garvirel.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server ("yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd") turned into the forms the screens
 * show, and the day ranges the statistics ask for.
 */
public class DateFormatUtis {

    /** The server's date and time. */
    public static final String formatDate = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_TYPE1 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TYPE2 = "MM-dd HH:mm";
    public static final String FORMAT_TYPE3 = "yyyy-MM-dd";

    /**
     * Each call makes its own SimpleDateFormat, because one instance keeps parsing state and
     * cannot serve two threads at once.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date of the text read by the pattern; null when it is not one. */
    private static Date parse(String date, String pattern) {
        // Text that MBAStringUtils.isEmpty reports gives null before any pattern is tried.
        if (MBAStringUtils.isEmpty(date)) {
            return null;
        }
        try {
            // parse reads from the start and ignores whatever follows the pattern, so the
            // date-only pattern also reads a full server time and drops the time.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A server date with or without its time. */
    private static Date parseServer(String date) {
        // The full pattern must be tried first: the date-only pattern would also accept a full
        // time and lose its hours. A date-only text fails here and falls through to FORMAT_TYPE3.
        Date parsed = parse(date, formatDate);
        return parsed != null ? parsed : parse(date, FORMAT_TYPE3);
    }

    private static String reformat(String date, String pattern) {
        Date parsed = parseServer(date);
        // Text that doesn't read gives "", never null.
        return parsed == null ? "" : format(parsed, pattern);
    }

    public static String dateStringToString(String date) {
        return reformat(date, FORMAT_TYPE3);
    }

    /** The date read by fromPattern, written by toPattern; "" when it doesn't read. */
    public static String dateStringToString(String date, String fromPattern, String toPattern) {
        Date parsed = parse(date, fromPattern);
        return parsed == null ? "" : format(parsed, toPattern);
    }

    public static String dateStringToString1(String date) {
        return reformat(date, FORMAT_TYPE1);
    }

    public static String dateStringToString2(String date) {
        return reformat(date, FORMAT_TYPE2);
    }

    public static String dateStringToString3(String date) {
        return reformat(date, "yyyy.MM.dd");
    }

    public static String dateStringToString8(String date) {
        return reformat(date, "MM-dd HH:mm");
    }

    public static String formatFormate(String date) {
        return reformat(date, FORMAT_TYPE3);
    }

    /** Milliseconds of a server date; 0 when it doesn't read. */
    public static long dateToStamp(String date) {
        Date parsed = parseServer(date);
        // A result of 0 stands for unreadable text as well as for the epoch itself.
        return parsed == null ? 0 : parsed.getTime();
    }

    public static long getTimeLong(String date) {
        return dateToStamp(date);
    }

    public static long getTime(String date) {
        return dateToStamp(date);
    }

    public static String dateToStrig(Date date) {
        return format(date, FORMAT_TYPE3);
    }

    public static String dateToStrig1(Date date) {
        return format(date, FORMAT_TYPE1);
    }

    public static Date stringToDate(String date) {
        return parse(date, FORMAT_TYPE3);
    }

    public static Date stringToDate1(String date) {
        return parse(date, FORMAT_TYPE1);
    }

    public static Date stringYearToDate(String year) {
        return parse(year, "yyyy");
    }

    public static String stringMonthToString(String date) {
        return reformat(date, "MM");
    }

    public static String stringDayToString(String date) {
        return reformat(date, "dd");
    }

    public static String dateToMonth(String date) {
        return reformat(date, "MM");
    }

    public static String dateToDay(String date) {
        return reformat(date, "dd");
    }

    /** The name of the weekday of a server date. */
    public static String dateToWeek(String date) {
        // The full weekday name in the default locale; dateToWeek2 gives the short form.
        return reformat(date, "EEEE");
    }

    /** The weekday of a server date as Calendar numbers it: 1 for Sunday to 7 for Saturday. */
    public static int dateToWeek1(String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parseServer(date);
        // When the text doesn't read, the calendar keeps the current time, so today's weekday is
        // returned.
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String dateToWeek2(String date) {
        return reformat(date, "EEE");
    }

    public static String formatCurDate() {
        return format(new Date(), FORMAT_TYPE3);
    }

    public static String formatCurDateType1() {
        return format(new Date(), formatDate);
    }

    public static String getToday() {
        return formatCurDate();
    }

    public static String getTodayHMS() {
        return formatCurDateType1();
    }

    public static String getYesterday() {
        return getLastSevenDate(1);
    }

    public static String getLastSevenDate() {
        return getLastSevenDate(7);
    }

    /** The date the number of days before today. */
    public static String getLastSevenDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over months and years; 0 gives today, and a negative count gives a day in the
        // future.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(calendar.getTime(), FORMAT_TYPE3);
    }

    /** The date the number of months before today. */
    public static String getLastDateMonth(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        return format(calendar.getTime(), FORMAT_TYPE3);
    }

    /** First and last day (Monday to Sunday) of the week weeksBack weeks before this one. */
    private static String[] weekRange(int weeksBack) {
        Calendar calendar = Calendar.getInstance();
        // Monday must be the first day before DAY_OF_WEEK is set. With a Sunday-first week,
        // setting Monday on a Sunday would move forward a day instead of back six.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, -weeksBack);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String start = format(calendar.getTime(), FORMAT_TYPE3);
        // Monday plus 6 days is the Sunday, even when that Sunday falls in the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return new String[]{start, format(calendar.getTime(), FORMAT_TYPE3)};
    }

    private static String[] monthRange(int monthsBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsBack);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start = format(calendar.getTime(), FORMAT_TYPE3);
        // getActualMaximum follows the month reached: 28 or 29 for February, 30 or 31 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{start, format(calendar.getTime(), FORMAT_TYPE3)};
    }

    public static String[] getThisWeekRange() {
        return weekRange(0);
    }

    public static String[] getLastWeekRange() {
        return weekRange(1);
    }

    public static String[] getThisMonthRange() {
        return monthRange(0);
    }

    public static String[] getLastMonthRange() {
        return monthRange(1);
    }

    /** Days from the start date to the end date ("yyyy-MM-dd"), negative when the end comes first. */
    public static long getSignedDaysBetween(String startDate, String endDate) throws ParseException {
        // Unlike the other readers, text that doesn't read throws ParseException instead of giving
        // null or 0.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TYPE3, Locale.getDefault());
        Date start = format.parse(startDate);
        Date end = format.parse(endDate);
        // Rounding absorbs a 23- or 25-hour day at a daylight-saving change. Three days that span
        // one such change are 71 hours: 71 / 24 is 2.958, which rounds to 3, where truncation
        // would give 2.
        return Math.round((end.getTime() - start.getTime()) / (24d * 60 * 60 * 1000));
    }

    private static boolean sameDayAsToday(String date) {
        // Only the first ten characters, the "yyyy-MM-dd" part, are compared, so both server forms
        // match. Null or shorter text gives false.
        return date != null && date.length() >= 10 && date.substring(0, 10).equals(getToday());
    }

    public static boolean isToday(String date) {
        return sameDayAsToday(date);
    }

    public static boolean isToday1(String date) {
        return sameDayAsToday(date);
    }

    public static boolean isToday2(String date) {
        return sameDayAsToday(date);
    }

    /** Whether the plan's day is today or later. */
    public static boolean isNeedStudyPlan(String planDate) {
        Date plan = parseServer(planDate);
        // Today is read back at midnight, so a plan earlier the same day still counts.
        Date today = parse(getToday(), FORMAT_TYPE3);
        return plan != null && !plan.before(today);
    }

    /** Whether now lies between the two server dates. */
    public static boolean isCurrentInTimeScope(String startTime, String endTime) {
        Date start = parseServer(startTime);
        Date end = parseServer(endTime);
        Date now = new Date();
        // Both ends count as inside. Either end unreadable gives false.
        return start != null && end != null && !now.before(start) && !now.after(end);
    }

    /** Whether the two server dates lie less than the number of minutes apart. */
    public static boolean isInOneMinute(int minutes, String time, String lastTime) {
        Date current = parseServer(time);
        Date last = parseServer(lastTime);
        // The distance must be strictly below the limit, so exactly that many minutes apart gives
        // false; 5 minutes is 300,000 ms.
        return current != null && last != null && Math.abs(current.getTime() - last.getTime()) < minutes * 60 * 1000L;
    }

    public static String parseTime1(long millis) {
        return format(new Date(millis), FORMAT_TYPE3);
    }

    public static String parseTime2(long millis) {
        return format(new Date(millis), "MM-dd");
    }

    public static String parseTime3(long millis) {
        return format(new Date(millis), FORMAT_TYPE1);
    }

    public static String parseTimeHHmm(long millis) {
        return format(new Date(millis), "HH:mm");
    }

    public static String parseTimeMMddHHmm(long millis) {
        return format(new Date(millis), FORMAT_TYPE2);
    }

    /** A length of time in milliseconds as hours:minutes:seconds. */
    public static String parseTimeHHmmss(long millis) {
        // Milliseconds below a whole second are dropped.
        return parseTimeHHmmss1((int) (millis / 1000));
    }

    /** A length of time in seconds as hours:minutes:seconds. */
    public static String parseTimeHHmmss1(int seconds) {
        // Hours are not wrapped at 24: 90061 seconds gives "25:01:01".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
