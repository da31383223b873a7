package com.melvovia.douxia.ui.trend.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours the topic or keyword prefix at the start of a post's text.
 */
public final class AitTextHelper {

    public static final int TOPIC_COLOR = Color.rgb(0x4A, 0x90, 0xE2);

    /**
     * Marks a topic prefix and carries the topic's id (0 for a keyword).
     */
    public static class TopicSpan extends ForegroundColorSpan {
        private final int topicId;

        public TopicSpan(int topicId) {
            super(TOPIC_COLOR);
            this.topicId = topicId;
        }

        public int getTopicId() {
            return topicId;
        }
    }

    private AitTextHelper() {
    }

    /**
     * Colours the topic title at the start of view's text.
     */
    public static void applyTopicSpan(String content, TextView view, String topicString, int topicId) {
        applyPrefixSpan(content, view, topicString, new TopicSpan(topicId));
    }

    /**
     * Colours the keyword at the start of view's text.
     */
    public static void applyKeyWordSpan(String content, TextView view, String keyWord) {
        applyPrefixSpan(content, view, keyWord, new TopicSpan(0));
    }

    /**
     * Replaces any earlier prefix colour; edits an editable text in place (keeping its caret and
     * watchers' state), else sets a new spanned text.
     */
    private static void applyPrefixSpan(String content, TextView view, String prefix, TopicSpan span) {
        CharSequence text = view.getText();
        Spannable target;
        if (text instanceof Editable) {
            target = (Editable) text;
        } else {
            target = new SpannableString(content == null ? "" : content);
        }
        for (TopicSpan old : target.getSpans(0, target.length(), TopicSpan.class)) {
            target.removeSpan(old);
        }
        if (prefix != null && prefix.length() > 0 && target.toString().startsWith(prefix)) {
            target.setSpan(span, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!(text instanceof Editable)) {
            view.setText(target);
        }
    }
}
