/*
 * Only forwards the two standard constructors to ViewPager, so all of its behaviour is
 * ViewPager's.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of tabbed screens. Its pages load their data themselves when first selected (the
 * screens track that), so it adds nothing to ViewPager but the name the layouts use.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
