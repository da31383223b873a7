/*
 * Checks typed phone numbers and SMS codes. isMobileNum first strips all whitespace through
 * formatPhone, so a number typed with spaces still passes the 11-digit check, while isInvalidCode
 * only trims the ends of the code.
 */
package com.melvovia.douxia.util;

import android.text.TextUtils;

/**
 * Checks of the phone number and SMS code forms.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * The number without the spaces the phone field puts in.
     */
    public static String formatPhone(String phone) {
        return phone == null ? "" : phone.replaceAll("\\s", "");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1, spaces ignored.
     */
    public static boolean isMobileNum(String phone) {
        // matches() must fit the whole text, so 12 digits or a "+86" prefix fail; null becomes ""
        // through formatPhone and fails too.
        return formatPhone(phone).matches("1\\d{10}");
    }

    /**
     * True when the SMS code is empty or is not 4 to 6 digits.
     */
    public static boolean isInvalidCode(String code) {
        // Null or empty is caught before trim is reached; " 1234 " is accepted after trimming,
        // while "1234567" (7 digits) and "12a4" are rejected.
        return TextUtils.isEmpty(code) || !code.trim().matches("\\d{4,6}");
    }
}
