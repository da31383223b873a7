/*
 * Rewrites the field's text after every edit. A TextWatcher passes the whole text through the
 * static format, which keeps the first 11 digits and puts spaces before the 4th and 8th. The text
 * is replaced only when the result differs. The 13-character length filter fits 11 digits plus the
 * two spaces.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A phone-number field that keeps up to 11 digits, grouped 3-4-4 with spaces
 * ("138 1234 5678").
 */
public class EditPhoneNum extends AppCompatEditText {

    public EditPhoneNum(Context context) {
        super(context);
        init();
    }

    public EditPhoneNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditPhoneNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            // Set while this watcher writes back, because replace fires afterTextChanged again and
            // would otherwise recurse.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // Equal text is left alone, which also ends the second pass triggered by the
                // replace.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The digits of text, at most 11, grouped 3-4-4.
     */
    public static String format(String text) {
        StringBuilder digits = new StringBuilder();
        // Non-digits such as spaces or dashes are dropped, and digits after the 11th are ignored;
        // empty input gives empty output.
        for (int i = 0; i < text.length() && digits.length() < 11; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "13812345678" yields "138 1234 5678", and "1381" yields "138 1".
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
