/*
 * Delegates to LinkagePickerHelper, so the profile editor's birthday picker keeps the same age
 * range. Any change made there applies here too.
 */
package com.melvovia.douxia.util;

import android.content.Context;

import com.melvovia.douxia.widget.framework.picker.DatePicker;

/**
 * Picker shortcuts of the profile editor.
 */
public class PickerUtils {

    private PickerUtils() {
    }

    /** The birthday picker; see {@link LinkagePickerHelper#createDatePicker(Context)}. */
    public static DatePicker createDatePicker(Context context) {
        return LinkagePickerHelper.createDatePicker(context);
    }
}
