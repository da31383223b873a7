/*
 * Static class-lookup and formatting helpers; all but formatCount and formatWan just forward to
 * StringUtils.
 */
package com.melvovia.douxia.util;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Loads the screen classes the server names, and formats the numbers and times of the list rows.
 */
public class ClassLoaderUtils {

    private ClassLoaderUtils() {
    }

    /**
     * The class of that name, or null when the name is empty or unknown.
     */
    public static Class<?> loadClass(String className) {
        return StringUtils.getClassByName(className);
    }

    public static Date parseDate(String value) {
        return StringUtils.parseDate(value);
    }

    public static String formatDate(String time, String pattern) {
        return StringUtils.formatTime(time, pattern);
    }

    public static String formatActiveTime(long millis) {
        return StringUtils.formatTime(millis);
    }

    public static String formatCount(int count) {
        // No grouping or short form: 12345 gives "12345".
        return String.valueOf(count);
    }

    public static String formatCoin(double coin) {
        return StringUtils.formatCoin(coin);
    }

    /**
     * An amount already divided by 10000, with at most two decimals, e.g. 1.234 -> "1.23".
     */
    public static String formatWan(double value) {
        // Trailing zeros are dropped, so 2.0 gives "2" and 0.5 gives "0.5"; the decimal separator
        // follows the default locale.
        return new DecimalFormat("0.##").format(value);
    }

    public static int getAge(String birthday) {
        return StringUtils.getAge(birthday);
    }
}
