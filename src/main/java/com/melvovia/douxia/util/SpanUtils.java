/*
 * Keeps one pending segment in fields: its text or image resource plus its style settings. append,
 * appendImage and create each call flush, which writes the pending segment into builder, spans the
 * styles over its range and then resets the fields. Styles set before the first append therefore
 * meet an empty segment and are dropped. create returns the builder itself, so later appends on
 * this instance also change text that was already returned.
 */
package com.melvovia.douxia.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.melvovia.douxia.app.MsApplication;

/**
 * Builds styled text segment by segment: each append starts a segment, and the setters that follow
 * style that segment, e.g. {@code new SpanUtils().append("a").setForegroundColor(red).append("b").create()}.
 */
public class SpanUtils {

    /**
     * Collects every flushed segment and is the object that create returns.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private CharSequence text;
    private int imageRes;
    private int foregroundColor;
    private boolean hasForegroundColor;
    /**
     * -1 means no size; flush applies only positive values.
     */
    private int fontSize = -1;
    private boolean fontSizeIsDp;
    private boolean bold;
    private ClickableSpan clickSpan;

    public SpanUtils append(CharSequence text) {
        flush();
        // Null becomes an empty segment, which adds no characters and so receives no spans.
        this.text = text == null ? "" : text;
        return this;
    }

    public SpanUtils append(Object value) {
        return append(String.valueOf(value));
    }

    /**
     * A segment showing the drawable resource, sized to its own bounds.
     */
    public SpanUtils appendImage(int resId) {
        flush();
        // 0 stands for no image in flush, so resource id 0 cannot be appended.
        this.imageRes = resId;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        this.foregroundColor = color;
        this.hasForegroundColor = true;
        return this;
    }

    /**
     * Text size in dp when isDp, else in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        this.fontSize = size;
        this.fontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        this.bold = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        this.clickSpan = span;
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        return builder;
    }

    private void flush() {
        int start = builder.length();
        if (imageRes != 0) {
            // A non-breaking space gives the ImageSpan one character to replace.
            builder.append("\u00a0");
            Drawable drawable = MsApplication.getInstance().getResources().getDrawable(imageRes);
            // ImageSpan draws the drawable at its bounds, so the intrinsic size is the size shown.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.setSpan(new ImageSpan(drawable), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (text != null) {
            builder.append(text);
        }
        int end = builder.length();
        if (end > start) {
            // Exclusive ends keep text appended later from taking on this segment's styles.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (fontSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
        }
        // Resetting the fields makes the next segment start with no styles.
        text = null;
        imageRes = 0;
        hasForegroundColor = false;
        fontSize = -1;
        fontSizeIsDp = false;
        bold = false;
        clickSpan = null;
    }
}
