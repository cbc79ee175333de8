/*
 * Small shared helpers for random file names, abbreviated counts, and list and JSON conversion.
 */
package com.bramelin.fwoman.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class Util {
    /**
     * 获取文件随机文件名称
     */
    public static String getRandomFileName(String name) {
        // With no dot, lastIndexOf returns -1 and the whole name, lowercased, becomes the suffix;
        // "Photo.JPG" keeps "jpg".
        String nameFileSuffix = name.substring(name.lastIndexOf(".") + 1,
                name.length()).toLowerCase();
        long time = System.currentTimeMillis();
        Random rand = new Random();
        int randomNumber = rand.nextInt(1000);
        // The random 0–999 value is added to the millisecond time arithmetically, not appended as
        // digits.
        return (time + randomNumber) + "."
                + nameFileSuffix;
    }

    public static String formatNum(int count) {
        return formatNum(count, "W");
    }

    /**
     * Counts below 10000 print as they are; larger ones are divided by 10000 with one decimal
     * rounded up, so 12345 gives "1.3W" and 20000 gives "2W".
     */
    public static String formatNum(int count, String mark) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1); //小数点后面几位#
        nf.setRoundingMode(RoundingMode.UP);//上限
        return nf.format(count / 10000f) + mark;
    }

    public static String[] listString2Array(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    public static <T> List<T> jsonToList(final String json, Class<T> clazz) {
        // getParameterized builds the type List<clazz> at runtime, so Gson creates clazz elements
        // instead of generic maps.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return new Gson().fromJson(json, type);
    }

}
