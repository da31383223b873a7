/*
 * Keeps an optional topic or keyword title as a fixed prefix of the typed text and shows a live
 * character count in a separate TextView. setCurrentTopicBean and setKeyWords write the prefix
 * into the text and style it through AitTextHelper. afterTextChanged drops the topic once the text
 * no longer starts with it, updates the counter and cuts the text to 140 characters.
 * onSelectionChanged keeps the cursor behind the prefix, and getContent returns the text without
 * it. setCountView must be called before the text first changes, because afterTextChanged writes
 * to the counter on every edit.
 */
package com.melvovia.douxia.ui.trend.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.module.bean.TopicRecommendBean;
import com.melvovia.douxia.module.bean.TrendKeyWord;

import com.melvovia.douxia.ui.trend.widget.AitTextHelper;
import com.melvovia.douxia.util.LogUtils2;

/**
 * 自定义EditText
 */

@SuppressLint("AppCompatCustomView")
public class AitEditTextView extends EditText implements TextWatcher {

    /**
     * 限制输入多少文字
     */
    private final static int MAX_LENGTH = 140;
    private final static int TYPE_TOPIC = 1;
    private final static int TYPE_KEYWORD = 2;
    private int type;
    /**
     * 当前话题
     */
    private TrendKeyWord keyWords;
    /**
     * Only one of topicBean and keyWords is meant to back topicString at a time; afterTextChanged
     * clears both when the prefix is edited away.
     */
    private TopicRecommendBean.ListBean topicBean;
    /**
     * The prefix text itself; empty means no topic, and every prefix check in this class tests it
     * with TextUtils.isEmpty first.
     */
    private String topicString;


    private TextView countView;
    private boolean enabled = false;

    public AitEditTextView(Context context) {
        super(context);
        init(context);
    }

    public AitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public AitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        addTextChangedListener(this);

    }


    public void setCountView(TextView mCountView) {
        this.countView = mCountView;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (after == 0 && count > 0) {
            TextUtils.isEmpty(topicString);
        }

        LogUtils2.log("start  beforeTextChanged:" + start + "  count: " + count + "  after: " + after + "   s" + s);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtils2.log("start :onTextChanged  " + start + "  count: " + count + "  before: " + before + "   s" + s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The topic stays only while the text still begins with it exactly. For example, with
        // topic "#Run#" (5 characters), deleting down to "#Ru" (3 < 5) clears it, and so does
        // typing inside it to make "#Rxun#".
        if (!TextUtils.isEmpty(topicString)) {
            String str = s.toString();
            int topicLegth = topicString.length();
            if (str.length() < topicLegth) {
                keyWords = null;
                topicBean = null;
                topicString = "";
            } else {
                String topicStr = str.substring(0, topicLegth);
                if (!topicStr.equals(topicString)) {
                    keyWords = null;
                    topicBean = null;
                    topicString = "";
                }
            }
        }

        //总的长度就放到140了
        if (!TextUtils.isEmpty(topicString)) {
            // The counter leaves out the prefix: 25 characters with a 5-character topic show
            // "20/140".
            int length = s.length() - topicString.length();
            countView.setText(length + "/140");
        } else {
            countView.setText(s.length() + "/140");
        }

        // The 140 cap applies to the whole text, prefix included. setText fires this listener
        // again, but by then the length is 140, so the cut happens only once.
        if (s.length() > MAX_LENGTH) {
            countView.setText("140/140");
            setText(getText().subSequence(0, MAX_LENGTH));
            // Moves the cursor to the end of the cut text.
            setSelection(length());
        }

    }


    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (!TextUtils.isEmpty(topicString)) {
            String totalString = getText().toString();
            // The topic is inserted at offset 0, so start is normally 0 and end is the prefix
            // length.
            int start = totalString.indexOf(topicString);
            int end = start + topicString.length();
            if (start == -1) {
                return;
            }
            // Any cursor placed inside or right before the prefix is pushed to its end: with a
            // 5-character topic, a tap at offset 2 moves the cursor to 5.
            if (selStart <= end) {
                setSelection(end);
            }


        }


    }


    public AitEditTextView setCounting(boolean enabled) {
        this.enabled = enabled;
        return this;
    }


    /**
     * Cuts off the first topicString.length() characters. This relies on afterTextChanged clearing
     * the topic as soon as the text stops starting with it.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(topicString)) {
            int length = topicString.length();
            String showString = getText().toString().substring(length);
            return showString;
        }
        return getText().toString();
    }

    public String getKeyWordString() {
        return topicString;
    }

    public TrendKeyWord getKeyWords() {
        return keyWords;
    }

    public TopicRecommendBean.ListBean getTopicBean() {
        return topicBean;
    }


    /**
     * 获取话题
     */
    public String getTopicString() {
        return topicString;
    }

    public void setCurrentTopicBean(TopicRecommendBean.ListBean currentTopicBean) {
        // topicString is set before the text is edited, so afterTextChanged, which runs during the
        // edit, checks the new title and keeps it. On a null bean the value is empty, so that
        // check is skipped while the old title is deleted.
        type = TYPE_TOPIC;
        if (currentTopicBean != null) {
            topicString = currentTopicBean.title;
        } else {
            topicString = "";
        }
        if (currentTopicBean != null) {
            // The old bean's title length marks how much prefix to replace or delete, so topicBean
            // is reassigned only after the edit.
            if (topicBean != null) {
                getText().replace(0, topicBean.title.length(), currentTopicBean.title);
            } else {
                getText().insert(0, currentTopicBean.title);
            }
        } else if (topicBean != null) {
            getText().delete(0, topicBean.title.length());
        }

        topicBean = currentTopicBean;
        String currentContent = getText().toString();
        // A topic id of 0 is passed when the topic is cleared.
        AitTextHelper.applyTopicSpan(currentContent, this, topicString, topicBean == null ? 0 : topicBean.topicId);
        setSelection(length());

    }


    /**
     * Works like setCurrentTopicBean, but uses the keyword text as the prefix and the old
     * keyword's length for the replace or delete.
     */
    public void setKeyWords(TrendKeyWord currentkeyWords) {
        type = TYPE_TOPIC;
        if (currentkeyWords != null) {
            topicString = currentkeyWords.keyWord;
        } else {
            topicString = "";
        }
        if (currentkeyWords != null) {
            if (keyWords != null) {
                getText().replace(0, keyWords.keyWord.length(), currentkeyWords.keyWord);
            } else {
                getText().insert(0, currentkeyWords.keyWord);
            }
        } else if (keyWords != null) {
            getText().delete(0, keyWords.keyWord.length());
        }

        keyWords = currentkeyWords;
        String currentContent = getText().toString();
        AitTextHelper.applyKeyWordSpan(currentContent, this, topicString);
        setSelection(length());

    }


}
