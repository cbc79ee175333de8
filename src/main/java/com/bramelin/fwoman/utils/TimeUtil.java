/*
 * Formats durations as zero-padded minutes and seconds for display.
 */
package com.bramelin.fwoman.utils;

import java.text.DecimalFormat;

public class TimeUtil {

    /**
     * Minutes are not capped at 59, so 125 gives "02:05" and 3725 gives "62:05"; the "00" pattern
     * pads each part to at least two digits.
     */
    public static String sec2Min(int totalSecond) {
        int minute = totalSecond >= 60 ? totalSecond / 60 : 0;         //总共多少分钟
        int second = totalSecond % 60;         //余下的秒数
        DecimalFormat df = new DecimalFormat("00");
        String strminute = df.format(minute);
        String strsecond = df.format(second);
        return strminute + ":" + strsecond;
    }

    /**
     * Takes milliseconds and writes prime marks instead of a colon: 125000 becomes 125 seconds and
     * then "02′05′′".
     */
    public static String mill2Min4List(long totalMillSecond) {
        long totalSecond = totalMillSecond / 1000;
        long minute = totalMillSecond >= 60 ? totalSecond / 60 : 0;         //总共多少分钟
        long second = totalSecond % 60;         //余下的秒数
        DecimalFormat df = new DecimalFormat("00");
        String strminute = df.format(minute);
        String strsecond = df.format(second);
        return strminute + "′" + strsecond + "′′";
    }
}
