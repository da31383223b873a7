/*
 * Static text helpers that the other utilities build on. isEmpty also treats blank text and the
 * literal "null" as empty. The comma-list pair splitToList and joinList are inverses up to
 * trimming and empty items. Number formatting goes through BigDecimal and the private stripZeros.
 * All date reading funnels through parseDate, which accepts epoch milliseconds or one of several
 * date texts and feeds the formatTime family and getAge. The many one-line methods are aliases
 * that share the same behaviour.
 */
package com.melvovia.douxia.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: emptiness checks, comma lists, counts, prices, dates, ages and the labels of the
 * profile codes.
 */
public class StringUtils {

    /**
     * Index 0 is a blank entry so that the server's codes index the table directly: code 2 is
     * EMOTIONS[2], "单身".
     */
    private static final String[] EMOTIONS = {"", "保密", "单身", "恋爱中", "已婚", "离异", "同性"};
    private static final String[] CONSTELLATIONS = {"", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /**
     * SimpleDateFormat.parse(String) reads from the start and ignores leftover text, so the longer
     * forms must come first; with "yyyy-MM-dd" first, the time part of "yyyy-MM-dd HH:mm:ss" text
     * would be silently dropped.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        // Compares the untrimmed text with "null", so " null" is not treated as empty, while blank
        // text such as "   " is.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * True for a text of digits only; an empty text counts as numeric, null does not.
     */
    public static boolean isNumeric(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---------------- comma separated lists ----------------

    /**
     * Splits a comma separated text into its non-empty, trimmed parts.
     */
    public static ArrayList<String> splitToList(String text) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        // Consecutive or surrounding commas give empty parts, which the length check drops: "a,
        // ,b," becomes [a, b].
        for (String part : text.split(",")) {
            String item = part.trim();
            if (item.length() > 0) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same list as splitToList, so callers may still cast or modify it as an ArrayList.
     */
    public static List<String> split(String text) {
        return splitToList(text);
    }

    /**
     * Like {@link #splitToList(String)}, but answers null for an empty text.
     */
    public static ArrayList<String> toList(String text) {
        // Only null or "" gives null; a blank or comma-only text such as " , " passes this check
        // and yields an empty list.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return splitToList(text);
    }

    /**
     * Joins the non-empty items with commas; null or empty gives "".
     */
    public static String joinList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            // Null and empty items are skipped, and the comma goes in only once something is
            // written, so ["", "a", null, "b"] gives "a,b" with no stray separators.
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    // ---------------- classes named by the server ----------------

    public static boolean isClassName(String name) {
        return getClassByName(name) != null;
    }

    /**
     * The class of that name, or null when the name is empty or no such class exists.
     */
    public static Class<?> getClassByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // Class.forName also initializes the class, so its static initializer runs here; a
            // failing initializer surfaces as a LinkageError and is caught like a missing class.
            return Class.forName(name.trim());
        } catch (ClassNotFoundException | LinkageError e) {
            LogUtils2.error("StringUtils", "no class " + name);
            return null;
        }
    }

    public static Class<?> forName(String name) {
        return getClassByName(name);
    }

    // ---------------- numbers ----------------

    /**
     * Counts below 10000 as they are, larger ones in 万 with one decimal, e.g. 12345 -> "1.2万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 / 10000 = 1.2345, cut DOWN to one decimal gives 1.2, so the result is "1.2万";
        // 19999 gives "1.9万" rather than "2.0万", and 10000 gives 1.0, stripped to "1万". Negative
        // counts are always below 10000 and are shown unchanged.
        return stripZeros(new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN)) + "万";
    }

    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    public static String formatCount(String count) {
        try {
            return formatCount(Long.parseLong(count.trim()));
        } catch (Exception e) {
            // Catching Exception also covers the NullPointerException from trim on null, so null
            // and "" give "0", and non-numeric text such as "abc" comes back unchanged.
            return TextUtils.isEmpty(count) ? "0" : count;
        }
    }

    /**
     * A decimal amount without trailing zeros: "100.00" -> "100", "1.50" -> "1.5".
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        try {
            // Building the BigDecimal from the text keeps its exact digits, so "0.10" becomes
            // "0.1" with no binary rounding.
            return stripZeros(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 gives "0.1" rather than the long
        // exact binary expansion that new BigDecimal(0.1) would print.
        return stripZeros(BigDecimal.valueOf(price));
    }

    public static String formatFee(String fee) {
        return formatPrice(fee);
    }

    public static String formatFee(double fee) {
        return formatPrice(fee);
    }

    public static String formatCoin(double coin) {
        return formatPrice(coin);
    }

    public static String formatCoin(String coin) {
        return formatPrice(coin);
    }

    /**
     * A balance with two decimals, e.g. "12.5" -> "12.50".
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            return formatMoney(Double.parseDouble(money.trim()));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    public static String formatMoney(double money) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12" and 0.135 gives "0.14".
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * A coordinate with six decimals, as the location reports send it.
     */
    public static String formatCoordinate(double value) {
        // Locale.US keeps the decimal point a dot on devices whose locale writes decimals with a
        // comma.
        return String.format(Locale.US, "%.6f", value);
    }

    private static String stripZeros(BigDecimal value) {
        BigDecimal v = value.stripTrailingZeros();
        // stripTrailingZeros turns 100 into 1E+2 with scale -2; resetting the scale to 0 keeps the
        // plain text "100" before it is returned.
        if (v.scale() < 0) {
            v = v.setScale(0);
        }
        return v.toPlainString();
    }

    // ---------------- places and profile labels ----------------

    /**
     * Drops the trailing "市" of a city name, e.g. "深圳市" -> "深圳".
     */
    public static String formatCityName(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        String name = city.trim();
        // The length check keeps a lone "市" as it is instead of reducing it to "".
        if (name.length() > 1 && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }

    /**
     * The label of an emotion status code: 1 保密, 2 单身, 3 恋爱中, 4 已婚, 5 离异, 6 同性; others "".
     */
    public static String emotionText(int status) {
        // The range check sends 0, negative codes and codes past the table to "" instead of
        // throwing ArrayIndexOutOfBoundsException.
        return status > 0 && status < EMOTIONS.length ? EMOTIONS[status] : "";
    }

    public static String getEmotionStatus(int status) {
        return emotionText(status);
    }

    /**
     * The sign of a constellation code 1 (白羊座) to 12 (双鱼座); others "".
     */
    public static String getConstellation(int type) {
        return type > 0 && type < CONSTELLATIONS.length ? CONSTELLATIONS[type] : "";
    }

    // ---------------- dates ----------------

    /**
     * Reads a time given as milliseconds or as a date text; null if it is neither.
     */
    public static Date parseDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String v = value.trim();
        // Any all-digit text is taken as epoch milliseconds, so "20200101" is read as a moment
        // about five and a half hours after the epoch, not as a calendar day; too many digits to
        // fit a long gives null.
        if (v.matches("-?\\d+")) {
            try {
                return new Date(Long.parseLong(v));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                // A new formatter is built for every attempt, so no SimpleDateFormat instance is
                // shared between threads.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects month 13 or day 32 instead of rolling them into the
                // next year or month, but text left after a matched form is still ignored.
                format.setLenient(false);
                return format.parse(v);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The time (milliseconds or date text) in the given pattern; "" when it cannot be read.
     */
    public static String formatTime(String time, String pattern) {
        Date date = parseDate(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(String time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * A time relative to now: 刚刚, N分钟前, N小时前 (same day), then MM-dd HH:mm within the year,
     * yyyy-MM-dd HH:mm before.
     */
    public static String formatTime(long millis) {
        // Times in the future give a negative diff, skip all three relative forms and fall through
        // to the date form.
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Integer division floors: 59 minutes 59 seconds ago gives "59分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        boolean sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        // DAY_OF_YEAR is only compared within the same year. Something 90 minutes ago today gives
        // "1小时前", but 2 hours ago before midnight falls on yesterday and shows as "MM-dd HH:mm".
        if (diff >= 0 && sameYear && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return formatTime(millis, sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        Date date = parseDate(time);
        // Accepts the same milliseconds or date text as parseDate; unreadable input gives ""
        // rather than a relative label.
        return date == null ? "" : formatTime(date.getTime());
    }

    /**
     * Whole years from a birthday (date text or milliseconds) to today; 0 when unknown.
     */
    public static int getAge(String birthday) {
        Date date = parseDate(birthday);
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        // A birthday in the future gives 0 rather than a negative age.
        if (born.after(now)) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // One year is taken off while this year's birthday is still ahead. Born on day 15 of month
        // 6 and checked on day 14 of month 6, 24 calendar years later, gives 24 - 1 = 23.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static int getAgeFromBirthday(String birthday) {
        return getAge(birthday);
    }
}
