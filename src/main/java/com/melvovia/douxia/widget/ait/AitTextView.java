/*
 * Each setAitText call builds one SpannableStringBuilder with three parts. An optional prefix (the
 * topic title, else the keyword) carries a TopicSpan and a click span. The body text follows. A
 * clickable span then goes over every occurrence of each mentioned user's "@nickname" in the body.
 * Mentions are found by plain text search and offset by the prefix length. onTouchEvent hands
 * touches straight to a ClickableMovementMethod when one is set, so a tap on plain text returns
 * false and the parent row gets it.
 */
package com.melvovia.douxia.widget.ait;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.melvovia.douxia.module.bean.TrendCustomerInfoBean;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.trend.widget.AitTextHelper;

import java.util.List;

/**
 * Shows a post's text: the topic title (or else the keyword) first, in the topic colour, then the
 * text with each "@nickname" of the mentioned users as a link to that user's page. Topic and
 * keyword taps go to the OnAitClickListener. With ClickableMovementMethod, touches that hit no
 * link go on to the parent.
 */
public class AitTextView extends AppCompatTextView {

    /**
     * The mention colour, applied by each mention span's own updateDrawState.
     */
    public static final int AIT_COLOR = Color.rgb(0x4A, 0x90, 0xE2);

    public interface OnAitClickListener {
        void onTopicClick(int topicId, String topicTitle);

        void onKeyWordClick(int keyWordId, String keyWord);
    }

    private OnAitClickListener onAitClickListener;

    public AitTextView(Context context) {
        super(context);
    }

    public AitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAitClickListener(OnAitClickListener listener) {
        this.onAitClickListener = listener;
    }

    /**
     * An empty result hides the view (GONE for a picture post; INVISIBLE for an audio post, whose
     * player keeps its place).
     */
    public void setAitText(String text, List<TrendCustomerInfoBean> aitList, final String keyWord, final int keyWordId,
                           final String topicTitle, final int topicId, boolean isAudio) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The topic wins over the keyword: when both are given, only the topic title is shown and
        // only onTopicClick can fire.
        if (!TextUtils.isEmpty(topicTitle)) {
            builder.append(topicTitle);
            builder.setSpan(new AitTextHelper.TopicSpan(topicId), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new PlainClickSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onAitClickListener != null) {
                        onAitClickListener.onTopicClick(topicId, topicTitle);
                    }
                }
            }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(keyWord)) {
            builder.append(keyWord);
            // The keyword gets a TopicSpan with id 0.
            builder.setSpan(new AitTextHelper.TopicSpan(0), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new PlainClickSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onAitClickListener != null) {
                        onAitClickListener.onKeyWordClick(keyWordId, keyWord);
                    }
                }
            }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This is the body's offset inside the builder, and mention indexes found in text are
        // shifted by it. For example, with topic "Cats" (4 chars) and text "hi @Ann", "@Ann" is
        // found at 3 and spans 7 to 11.
        int bodyStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        // Mentions are searched only in the body, never in the prefix, and only when text is
        // present.
        if (aitList != null && text != null) {
            for (final TrendCustomerInfoBean user : aitList) {
                // Null users and users without a nickname are skipped. Two users with the same
                // nickname both get spans over the same ranges, and a tap runs only the first span
                // the movement method finds.
                if (user == null || TextUtils.isEmpty(user.nickName)) {
                    continue;
                }
                String mention = "@" + user.nickName;
                int from = 0;
                int index;
                // Every occurrence is linked, and the search resumes after the end of each match,
                // so matches never overlap.
                while ((index = text.indexOf(mention, from)) >= 0) {
                    int start = bodyStart + index;
                    int end = start + mention.length();
                    builder.setSpan(new PlainClickSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The captured user is the one whose nickname matched, so each span
                            // opens its own user's page by customerId.
                            CustomerInfoActivity.start(widget.getContext(), String.valueOf(user.customerId), false);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(AIT_COLOR);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    from = index + mention.length();
                }
            }
        }
        setText(builder);
        // The builder is empty only when there is no prefix and the body is null or empty.
        if (builder.length() == 0) {
            setVisibility(isAudio ? INVISIBLE : GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MovementMethod method = getMovementMethod();
        // The movement method's result is returned as is and super is skipped, so the TextView's
        // own click and long-click handling never runs; false lets the touch go on to the parent.
        if (method instanceof ClickableMovementMethod && getText() instanceof android.text.Spannable) {
            return method.onTouchEvent(this, (android.text.Spannable) getText(), event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * A click span that keeps the text's own look (colour comes from other spans).
     */
    private abstract static class PlainClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
