/*
 * Forwards every profile-editor text call to StringUtils, so emptiness (blank text and the literal
 * "null" included), comma lists, date reading and the trimming of "市" behave exactly as they do
 * there.
 */
package com.melvovia.douxia.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers of the profile editor: emptiness, comma lists, dates and area names.
 */
public class TextTool {

    private TextTool() {
    }

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static ArrayList<String> stringToList(String text) {
        return StringUtils.splitToList(text);
    }

    public static String listToString(List<String> list) {
        return StringUtils.joinList(list);
    }

    public static String formatDate(String time, String pattern) {
        // Takes milliseconds or a date text; an unreadable time gives "" rather than an exception.
        return StringUtils.formatTime(time, pattern);
    }

    /**
     * An area name without its trailing "市", as the city field stores it.
     */
    public static String formatAreaName(String name) {
        return StringUtils.formatCityName(name);
    }
}
