/*
 * Holds a red dot and at most one wrapped title, kept at index 0 so the dot draws above it. The
 * four pager callbacks go to the wrapped title only when one is set. The content-bound queries
 * turn the wrapped title's bounds into this frame's coordinates by adding its left or top offset.
 * That lets an indicator line up with the title's content rather than the whole frame.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a pager title and can show a red dot at its top right; selection and scroll calls go to
 * the wrapped title.
 */
public class MarkPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;
    private final View dotView;

    public MarkPagerTitleView(Context context) {
        super(context);
        // Turns off clipping of children to this frame's bounds when they are drawn.
        setClipChildren(false);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        dotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView.setBackground(dot);
        dotView.setVisibility(GONE);
        // The dot is 6dp square, pinned to the top-end corner and moved down by its own size.
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = size;
        addView(dotView, lp);
    }

    /**
     * Sets the wrapped title (which must be a View).
     */
    public void addPagerTitleView(IPagerTitleView titleView) {
        // Removes the previous title first, so repeated calls replace the title instead of
        // stacking titles.
        if (innerPagerTitleView instanceof View) {
            removeView((View) innerPagerTitleView);
        }
        innerPagerTitleView = titleView;
        if (titleView instanceof View) {
            // Index 0 puts the title below the dot in drawing order; it fills the height and is
            // centred horizontally.
            addView((View) titleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public void refreshDot(boolean show) {
        dotView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        // Only a measurable title reports content bounds, and its values are relative to itself,
        // so its offset is added; a title at left 20 with content left 8 gives 28.
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((View) innerPagerTitleView).getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft();
        }
        return 0;
    }

    @Override
    public int getContentTop() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((View) innerPagerTitleView).getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop();
        }
        return 0;
    }

    @Override
    public int getContentRight() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((View) innerPagerTitleView).getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight();
        }
        // Without a measurable title the whole frame counts as content: 0 to the width and 0 to
        // the height.
        return getWidth();
    }

    @Override
    public int getContentBottom() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((View) innerPagerTitleView).getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom();
        }
        return getHeight();
    }
}
