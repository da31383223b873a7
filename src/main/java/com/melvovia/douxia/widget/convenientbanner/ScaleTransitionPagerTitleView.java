/*
 * Overrides four SimplePagerTitleView callbacks to set the X and Y scale together, calling super
 * only for selection changes.
 */
package com.melvovia.douxia.widget.convenientbanner;

import android.content.Context;

import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A pager title that is full size while selected and shrinks to minScale otherwise, scaling
 * smoothly while the pager scrolls.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Starts at minScale because a new title is shown as not selected.
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Scales linearly from minScale at 0 to 1 at 1: with 0.75 and enterPercent 0.4, the scale
        // is 0.75 + 0.25 × 0.4 = 0.85.
        float scale = minScale + (1f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirrors onEnter: leavePercent 0.4 gives 1 − 0.25 × 0.4 = 0.9.
        float scale = 1f + (minScale - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // Does not change the current scale; the new value takes effect at the next callback.
        this.minScale = minScale;
    }
}
