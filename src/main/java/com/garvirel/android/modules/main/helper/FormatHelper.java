/*
 * Converts date strings and timestamps between display formats and builds relative-time labels
 * such as "how long ago" text. Every pattern is decrypted at call time and a fresh
 * SimpleDateFormat is created per call, so no formatter is shared between callers or threads. The
 * static formatDate* methods parse with one pattern and reformat with another, and fall back to
 * the input string when parsing fails. The instance methods getTime through getTime4 first turn
 * the string into epoch milliseconds with one of the calculateTime* methods. They then choose a
 * label or pattern from the elapsed seconds or from the calendar day.
 */
package com.garvirel.android.modules.main.helper;

import android.text.TextUtils;

import com.garvirel.android.StringFog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatHelper {

    /**
     * Lazy holder singleton: the instance is created on first call. Only the non-static
     * calculateTime* and getTime* methods need it.
     */
    public static FormatHelper getInstance() {
        return FormatHolder.INSTANCE;
    }

    /**
     * Thresholds are in seconds because getTime* divides the millisecond difference by 1000 before
     * comparing against them.
     */
    private final long minute = 60;// 1分钟 = 60s

    private final long hour = 60 * 60;// 1小时 = 3600s

    private final long day = 24 * 60 * 60; // 1天 = 86400s

    /**
     * Parses with the first pattern and re-emits the date with the second. On ParseException it
     * prints the stack trace and returns the input unchanged, so callers always get a string back.
     */
    public static String formatDate1(String dates) {
        DateFormat fmt = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DateFormat fmt2 = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            return fmt2.format(fmt.parse(dates));
        } catch (ParseException pe) {
            pe.printStackTrace();
            return dates;
        }
    }

    public static String formatDate2(String dates) {
        DateFormat fmt = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DateFormat fmt2 = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            return fmt2.format(fmt.parse(dates));
        } catch (ParseException pe) {
            pe.printStackTrace();
            return dates;
        }
    }

    public static String formatDate3(String dates) {
        DateFormat fmt = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DateFormat fmt2 = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            return fmt2.format(fmt.parse(dates));
        } catch (ParseException pe) {
            pe.printStackTrace();
            return dates;
        }
    }


    private FormatHelper() {
    }

    private static class FormatHolder {
        private static final FormatHelper INSTANCE = new FormatHelper();
    }

    /**
     * Date overloads skip parsing and format the given Date directly with a single pattern.
     */
    public static String formatDate1(Date date) {

        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}))

                .format(date);

    }

    public static String formatDate2(Date date) {

        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}))

                .format(date);

    }

    public static String formatDate3(Date date) {

        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}))

                .format(date);

    }

    public static String formatDate(String dates) {

        DateFormat fmt = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DateFormat fmt2 = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            return fmt2.format(fmt.parse(dates));

        } catch (ParseException pe) {
            pe.printStackTrace();
            return dates;
        }
    }

    /**
     * @param time 秒级时间戳
     */
    public static String timeToDateString(long time) {

        // Input is in seconds and is scaled to milliseconds for Date. For example, 1600000000
        // becomes 1600000000000 ms.
        Date date = new Date(time * 1000L);

        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}))

                .format(date);

    }

    /**
     * @param time 秒级时间戳
     */

    public static String timeToDateString1(long time) {

        Date date = new Date(time * 1000L);

        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .format(date);

    }

    /**
     * 转换完整日期time成long，解析失败返回0
     *
     * @param completeTime
     * @return
     */

    public long calculateTime(String completeTime) {

        // Both a null input and a parse failure return 0, so callers cannot tell a failure apart
        // from the epoch itself.
        if (completeTime == null)

            return 0;

        long calculateTime = 0;

        try {

            Date date = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).parse(completeTime);

            calculateTime = date.getTime();

        } catch (ParseException e) {
        }

        return calculateTime;

    }

    /**
     * 转换完整日期time成long，解析失败返回0
     *
     * @param completeTime
     * @return
     */

    public long calculateTime1(String completeTime) {

        if (completeTime == null)

            return 0;

        long calculateTime = 0;

        try {

            Date date = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).parse(completeTime);

            calculateTime = date.getTime();

        } catch (ParseException e) {
        }

        return calculateTime;

    }

    public long calculateTime2(String completeTime) {

        if (completeTime == null)

            return 0;

        long calculateTime = 0;

        try {

            Date date = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).parse(completeTime);

            calculateTime = date.getTime();

        } catch (ParseException e) {
        }

        return calculateTime;

    }

    /**
     * 获取当前系统时间
     *
     * @return
     */
    public String getCurrentDay() {
        DateFormat formatter = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Date curDate = new Date(System.currentTimeMillis());

        // 获取当前时间

        String str = formatter.format(curDate);
        return str;
    }

    public String getCurrentTime() {
        DateFormat formatter = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

        String str = formatter.format(curDate);
        return str;
    }

    /**
     * 转换相对时间
     *
     * @param completeTime
     * @return
     */

    public String getTime(String completeTime) {

        long timeDiff = calculateTime(completeTime);

        // Elapsed whole seconds from the parsed time to now. The result is negative when the
        // parsed time lies in the future.
        long duration = (System.currentTimeMillis() - timeDiff) / 1000;

        String str = completeTime;

        // Branches run from smallest to largest range, so for example 90 s gives 90/60 = 1 minute
        // and 7200 s gives 2 hours.
        if (duration < 0) {

            str = StringFog.decrypt(new byte[]{}, new byte[]{});

        } else if (duration < minute) {

            str = duration + StringFog.decrypt(new byte[]{}, new byte[]{});

        } else if (duration >= minute && duration < hour) {

            str = (int) (duration / minute) + StringFog.decrypt(new byte[]{}, new byte[]{});

        } else if (duration >= hour && duration < day) {

            str = (int) (duration / hour) + StringFog.decrypt(new byte[]{}, new byte[]{});

        } else if (duration >= day && duration <= day * 10) {

            str = (int) (duration / day) + StringFog.decrypt(new byte[]{}, new byte[]{});

        } else {

            if (timeDiff == 0) {

                timeDiff = duration;

            }

            // DateFormat.format(Object) accepts a Long as epoch milliseconds. Locale.CHINA fixes
            // the output regardless of the device locale.
            str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.CHINA).format(timeDiff);

        }

        return str;

    }


    /**
     * 转换相对时间
     * 按小于一天、一到两天、大于两天分别显示
     *
     * @param completeTime
     * @return
     */

    public  String getTime1(String completeTime) {
        // Empty or null input returns "" before any parsing is attempted.
        if (TextUtils.isEmpty(completeTime)) {
            return "";
        }
        long timeDiff = calculateTime1(completeTime);
        long duration = (System.currentTimeMillis() - timeDiff) / 1000;


        String str = completeTime;

        // Future times (negative duration) also fall into this first branch. The 24h–48h window is
        // inclusive at both ends.
        if (duration < 24 * hour) {
            str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.CHINA).format(timeDiff);
        } else if (duration >= 24 * hour && duration <= 2 * 24 * hour) {
            str =   StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            if (timeDiff == 0) {
                timeDiff = duration;
            }
            str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.CHINA).format(timeDiff);

        }
        return str;
    }


    /**
     * 转换相对时间
     * 一到两天前加前缀，超过两天换用另一种日期格式
     *
     * @param completeTime
     * @return
     */

    public  String getTime2(String completeTime) {
        if (TextUtils.isEmpty(completeTime)) {
            return "";
        }
        long timeDiff = calculateTime1(completeTime);
        long duration = (System.currentTimeMillis() - timeDiff) / 1000;
        // The default text is computed up front, so anything under one day, including future
        // times, keeps this format.
        String str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.CHINA).format(timeDiff);


        if (duration >= 24 * hour && duration <= 2 * 24 * hour) {
            // Between one and two days, the decrypted prefix is prepended to the already formatted
            // date rather than replacing it.
            str = StringFog.decrypt(new byte[]{}, new byte[]{})+ str;
        } else if (duration > 2 * 24 * hour) {
            if (timeDiff == 0) {
                timeDiff = duration;
            }
            str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.CHINA).format(timeDiff);

        }
        return str;
    }


    /**
     * 目标时间在当前日期的n天前时间
     * 按小于一天、一到两天、大于两天分别显示
     *
     * @param strBeginDate
     * @return
     */
    public String getTime3(String strBeginDate) {
        if (TextUtils.isEmpty(strBeginDate)) {
            return "";
        }
        // Uses calculateTime2's pattern, so the input must match a different format from getTime1
        // and getTime2.
        long timeDiff = calculateTime2(strBeginDate);
        long duration = (System.currentTimeMillis() - timeDiff) / 1000;


        String str;

        // The two nearest ranges return fixed labels, and only older dates are formatted.
        if (duration < 24 * hour) {
            str = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (duration >= 24 * hour && duration <= 2 * 24 * hour) {
            str = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            if (timeDiff == 0) {
                timeDiff = duration;
            }
            str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.CHINA).format(timeDiff);
        }
        return str;
    }

    /**
     * 按今天、昨天、今年、往年分别选择日期格式
     *
     * @param strBeginDate
     * @return
     */

    public String getTime4(String strBeginDate) {
        // Unlike getTime1 through getTime3, this method compares calendar days rather than elapsed
        // hours. For example, 23:59 yesterday counts as yesterday even one minute later.
        if (TextUtils.isEmpty(strBeginDate)) {
            return "";
        }
        // An unparseable string yields 0, so the date compared is the epoch.
        long timeDiff = calculateTime1(strBeginDate);
        long timeDiff2 = System.currentTimeMillis();
        Date date = new Date(timeDiff);

        Date date1 = new Date(timeDiff2);
        //当前
        Calendar calendar = Calendar.getInstance();
        //设置日历的日期为传来的date
        calendar.setTime(date);

        //设置日历的日期为当前的
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date1);

        // Year, month and day must all match, so the same day of a different month or year is not
        // today.
        boolean toDay = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        //将当前的天数减一变成昨天
        calendar2.add(Calendar.DATE, -1);
        //判断是否昨天
        boolean yesterday = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        //获取传来日期的年份
        int tYear = calendar.get(Calendar.YEAR);
        //获取当前日期的年份
        int cYear = calendar2.get(Calendar.YEAR);
        //判断是否当今年，以确定我们的日期展示格式
        boolean thisYear = (tYear == cYear);
        if (toDay) {
            SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
            return sdf.format(date);
        } else if (yesterday) {
            SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
            return sdf.format(date);
        } else {
            if (thisYear) {
                SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
                return sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault());
                return sdf.format(date);
            }
        }
    }

}
