/*
 * A page transformer that scales each ViewPager page uniformly by its distance from the centre
 * position.
 */
package com.melvovia.douxia.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages as they move away from the centre (to 85% one page away).
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The distance is capped at 1. Position 0.5 gives 1 - 0.15 * 0.5 = 0.925, and anything at
        // or beyond one page stays at 0.85.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
