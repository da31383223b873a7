/*
 * Single-line, centered, end-ellipsized text title that swaps text color and bold typeface when
 * the navigator calls onSelected or onDeselected. There is no blending between the two states,
 * since onLeave and onEnter do nothing. The content getters report where the text sits inside the
 * view on the assumption that it is centered: horizontally by the ink bounds of the current text,
 * and vertically by the font's full line height. The colors and bold flags are plain fields, read
 * at the next state change.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A one-line text title: selectedColor (bold when setSelectTypeBold) while selected, normalColor
 * (bold when setUnSelectTypeBold) otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;
    protected boolean selectTypeBold;
    protected boolean unSelectTypeBold;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Ten dp on each side; the dp overload below rounds this to whole pixels.
        setPadding(10);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Left and right padding in dp.
     */
    public void setPadding(int paddingDp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28 px.
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTypeface(selectTypeBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTypeface(unSelectTypeBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        Paint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bound);
        // The text is assumed centered: a view 200 px wide holding 80 px of ink gives 100 - 40 =
        // 60 here, and 140 from getContentRight.
        return getWidth() / 2 - bound.width() / 2;
    }

    @Override
    public int getContentTop() {
        // Uses top to bottom of the font metrics, which is the full line height, so the result
        // does not change with the characters shown.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        Paint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bound);
        return getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        // Applied at once so the title shows the normal color before any onDeselected call; the
        // selected color waits for onSelected.
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectTypeBold(boolean selectTypeBold) {
        this.selectTypeBold = selectTypeBold;
    }

    public void setUnSelectTypeBold(boolean unSelectTypeBold) {
        this.unSelectTypeBold = unSelectTypeBold;
    }
}
