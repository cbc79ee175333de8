/*
 * Converts between millisecond timestamps and text. It produces relative "time ago" labels and
 * formatted dates in the default time zone, parses text back to a timestamp with 0 on failure, and
 * gives the Chinese weekday character. format picks a band from the elapsed time, and the chained
 * toSeconds to toYears helpers get the count by integer division, so every unit is truncated, not
 * rounded.
 */
package com.bramelin.fwoman.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 3600 * 1000L;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    /**
     * 时间戳转换成"多久以前"的描述
     *
     * @param time 毫秒时间戳
     */
    public static String format(long time) {
        long curTime = new Date().getTime();

        // A timestamp in the future gives a negative diff, which lands in the first band and shows
        // as 1 second because counts of 0 or less are replaced by 1.
        long diff = curTime - time;

        if (diff < ONE_MINUTE) {
            long seconds = toSeconds(diff);
            return (seconds > 0 ? seconds : 1) + ONE_SECOND_AGO;
        }
        // Minutes are used only up to 45; from 45 minutes to a day the label is in hours, so 50
        // minutes gives toHours 0, shown as 1 hour.
        if (diff < 45 * ONE_MINUTE) {
            long minutes = toMinutes(diff);
            return (minutes > 0 ? minutes : 1) + ONE_MINUTE_AGO;
        }
        if (diff < ONE_DAY) {
            long hours = toHours(diff);
            return (hours > 0 ? hours : 1) + ONE_HOUR_AGO;
        }
        // Any diff from 24 to 48 hours gets the fixed "yesterday" label, whatever the calendar
        // day.
        if (diff < (2 * ONE_DAY)) {
            return "昨天";
        }

        // Whole days from 2 to 29; for example 3.5 days truncates to 3.
        if (diff < (30 * ONE_DAY)) {
            long days = toDays(diff);
            return (days > 0 ? days : 1) + ONE_DAY_AGO;
        }
        // Months are days / 30, and the band ends at 336 days, so the largest month label is 335 /
        // 30 = 11; 200 days gives 6.
        if (diff < (336 * ONE_DAY)) {
            long months = toMonths(diff);
            return (months > 0 ? months : 1) + ONE_MONTH_AGO;
        }
        // Years are days / 365, so from 336 to 364 days toYears is 0 and the label falls back to 1
        // year.
        long years = toYears(diff);
        return (years > 0 ? years : 1) + ONE_YEAR_AGO;
    }

    private static long toSeconds(long millis) {
        return millis / 1000L;
    }

    private static long toMinutes(long millis) {
        return toSeconds(millis) / 60L;
    }

    private static long toHours(long millis) {
        return toMinutes(millis) / 60L;
    }

    private static long toDays(long millis) {
        return toHours(millis) / 24L;
    }

    private static long toMonths(long millis) {
        return toDays(millis) / 30L;
    }

    private static long toYears(long millis) {
        return toDays(millis) / 365L;
    }


    /**
     * 时间戳 > yyyy-MM-dd HH:mm:ss 格式
     */
    public static String stampToDate(Long timeStamp) {
        if (timeStamp == null)
            return "";
        // A new SimpleDateFormat is made on each call because instances are not thread-safe to
        // share.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * 时间戳 > 指定格式
     */
    public static String stampToDate(Long timeStamp, String pattern) {
        if (timeStamp == null)
            return "";
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is not
        // caught here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式 > 时间戳, 格式不符时为 0
     */
    public static long dateToStamp(String DateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // DateFormat.parse need not use the whole string, so trailing text after a match is
            // ignored; text that does not match at the start gives 0.
            date = simpleDateFormat.parse(DateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * 指定格式 > 时间戳, 格式不符时为 0
     */
    public static long dateToStamp(String DateString, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = simpleDateFormat.parse(DateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * get day of week
     *
     * @param time stamp
     * @throws Exception
     */
    public static String dayForWeek(long time) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 maps Monday to
        // Saturday onto 1 to 6, and Sunday is set to 7, which hits default and keeps "日". For
        // example a Wednesday, 4, gives 3, "三".
        int i = 7;
        if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            i = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        String week = "日";
        switch (i) {
            case 1:
                week = "一";
                break;
            case 2:
                week = "二";
                break;
            case 3:
                week = "三";
                break;
            case 4:
                week = "四";
                break;
            case 5:
                week = "五";
                break;
            case 6:
                week = "六";
                break;
            default:
                break;
        }
        return week;
    }
}
