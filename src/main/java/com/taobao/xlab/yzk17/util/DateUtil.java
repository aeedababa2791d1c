/*
 * Converts date strings between patterns and computes date strings relative to the current time.
 * Each method gets a formatter for a pattern from ConcurrentDateUtil.getDateFormat, then parses
 * and/or formats. It returns "" on empty input or on any exception, after printing the stack
 * trace. Most methods call ConcurrentDateUtil.remove() after the try block, whether it succeeded
 * or not. getAfterStaticDay calls it only in its catch block, and empty-input returns skip it.
 */
package com.taobao.xlab.yzk17.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 时间格式适配
     */
    public static final SimpleDateFormat TIME_FORMAT_SHORT = new
            SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat TIME_FORMAT_NORMAL = new
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * M and d are not zero-padded, so month 03 and day 05 print as 3月5日.
     */
    public static final SimpleDateFormat DATE_FORMAT_CN = new
            SimpleDateFormat("M月d日");
    public static final SimpleDateFormat DATE_FORMAT_NORMAL = new
            SimpleDateFormat("yyyy-MM-dd");
    /**
     * EEEE gives the full weekday name in the default locale.
     */
    public static final SimpleDateFormat WEEK_FORMAT = new
            SimpleDateFormat("EEEE");
    public static final SimpleDateFormat DATE_WEEK_FORMAT_CN = new
            SimpleDateFormat("M月d日 EEEE");
    /**
     * Hours and minutes are zero-padded, so 9:30 prints as 0930.
     */
    public static final SimpleDateFormat HOUR_SHORT = new SimpleDateFormat("HHmm");

    // yyyy-MM-dd  ==>  M月d日
    public static String parseDateToCn(String time) {
        // Null or empty input returns "" before any formatter is fetched, so remove is not called
        // on this path.
        if (TextUtils.isEmpty(time))
            return "";

        String date = "";
        try {
            // A yyyy-MM-dd input with month 03 and day 05 becomes 3月5日. A string that does not
            // parse leaves date as "".
            date = ConcurrentDateUtil.getDateFormat("M月d日").format(ConcurrentDateUtil
                    .getDateFormat("yyyy-MM-dd")
                    .parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    // yyyy-MM-dd HH:mm:ss  ==>  M月d日
    public static String parseTimeToCn(String time) {
        if (TextUtils.isEmpty(time))
            return "";

        String date = "";
        try {
            // The input must include the time part. A date-only string fails to parse and gives
            // "".
            date = ConcurrentDateUtil.getDateFormat("M月d日").format(ConcurrentDateUtil
                    .getDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    // yyyy-MM-dd HH:mm:ss  ==>  yyyy/MM/dd
    public static String parseTimeToDate(String time) {
        if (TextUtils.isEmpty(time))
            return "";
        String date = "";
        try {
            // Month and day stay zero-padded, with slashes in place of dashes.
            date = ConcurrentDateUtil.getDateFormat("yyyy/MM/dd")
                    .format(ConcurrentDateUtil
                            .getDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    // yyyy-MM-dd ==>  星期几
    public static String parseDateToWeek(String time) {
        if (TextUtils.isEmpty(time))
            return "";

        String date = "";
        try {
            // The date is parsed and only its weekday name, in the default locale, is kept.
            date = ConcurrentDateUtil.getDateFormat("EEEE")
                    .format(ConcurrentDateUtil.getDateFormat("yyyy-MM-dd")
                            .parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }


    public static String getNowDate() {
        String date = "";
        try {
            // Today's date as yyyy-MM-dd, taken from the device clock in the default time zone.
            date = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").format(new
                    Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }


    public static String getTodayDate(String pattern) {
        String date = "";
        try {
            // The caller supplies the pattern, so any exception from it is caught and gives "".
            date = ConcurrentDateUtil.getDateFormat(pattern).format(new
                    Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    /**
     * 获取昨天的日期
     */
    public static String getYesterDate() {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            // Adding to DAY_OF_WEEK moves the whole date, so subtracting 1 also crosses month and
            // year boundaries.
            calendar.add(Calendar.DAY_OF_WEEK, -1);
            date = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    /***
     * 日期转换
     *
     * @param source 日期字符串
     * @param origin 原格式
     * @param target 目标格式
     */
    public static String dateTrans(String source, String origin, String target) {
        if (TextUtils.isEmpty(source))
            return "";
        String date = "";
        try {
            // Any exception while parsing with origin or formatting with target returns "".
            Date d = ConcurrentDateUtil.getDateFormat(origin).parse(source);
            date = ConcurrentDateUtil.getDateFormat(target).format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    /**
     * 求当前周 星期一的指定时间
     */
    public static String getThisWeekMonday(String today, String origin,
                                           String target) {
        if (TextUtils.isEmpty(today))
            return "";

        String date = "";
        try {
            Calendar cal = Calendar.getInstance();
            Date d = ConcurrentDateUtil.getDateFormat(origin).parse(today);
            cal.setTime(d);
            int w = cal.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK counts Sunday as 1, so a Sunday would otherwise step forward to the next
            // Monday. Shifting it back to Saturday keeps it in the week that it ends.
            if (Calendar.SUNDAY == w) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            {
                int wd = cal.get(Calendar.DAY_OF_WEEK);
                // The offset is MONDAY (2) minus the weekday. Wednesday (4) moves by -2, Saturday
                // (7) by -5, and Sunday, already shifted to Saturday, lands 6 days back.
                cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - wd);
            }
            date = ConcurrentDateUtil.getDateFormat(target).format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConcurrentDateUtil.remove();
        return date;
    }

    /**
     * 当前时间几天后的时间
     *
     * @param num       几天，可为负数
     * @param targetStr 返回的格式字符串
     */
    public static String getAfterStaticDay(int num, String targetStr) {
        String date = "";
        try {
            Calendar cal = Calendar.getInstance();
            // A negative num moves backward; for example, -7 gives the same weekday one week
            // earlier.
            cal.add(Calendar.DAY_OF_WEEK, num);
            date = ConcurrentDateUtil.getDateFormat(targetStr).format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            // Here remove runs only when an exception occurs, not after a successful format.
            ConcurrentDateUtil.remove();
        }
        return date;
    }

}
