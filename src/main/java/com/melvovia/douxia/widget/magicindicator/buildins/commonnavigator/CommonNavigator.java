/*
 * Builds a horizontally scrolling strip of title views plus one indicator from a
 * CommonNavigatorAdapter. init rebuilds everything when the adapter is set, when the adapter
 * reports a change and when the navigator is attached. After each layout the navigator measures
 * every title into PositionData and hands that list to the indicator; page callbacks forwarded
 * from MagicIndicator then update title states, move the indicator and scroll the strip. The
 * stored scroll state decides which path positions things: while idle, selection and layout place
 * them directly, and while dragging or settling, onPageScrolled follows the pager's offset.
 */
package com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.widget.magicindicator.abs.IPagerNavigator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of titles from a CommonNavigatorAdapter with an indicator drawn over them.
 * The selected title is kept at scrollPivotX (0 = left edge, 1 = right edge) of the visible width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    /**
     * Refilled in place on each layout; the indicator keeps this same list object, so it always
     * sees the latest positions.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Fraction of the visible width at which the selected title's centre is kept; 0.5 centres it.
     */
    private float scrollPivotX = 0.5f;
    /**
     * Survives rebuilds and is clamped to the new title count in init.
     */
    private int selectedIndex;
    /**
     * Last state received by onPageScrollStateChanged; it decides whether layout and selection
     * move things directly or leave that to onPageScrolled.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any notifyDataSetChanged on the adapter rebuilds all titles and the indicator.
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The same adapter is ignored, so its observer is never registered twice, which
        // DataSetObservable rejects with an exception.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < titleViews.size() ? titleViews.get(index) : null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Rebuilds the titles and the indicator from the adapter.
     */
    private void init() {
        // Everything is created anew, so title views returned earlier by getPagerTitleView are no
        // longer shown.
        removeAllViews();
        titleViews.clear();
        positionDataList.clear();
        indicator = null;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to at least the navigator's width when the titles are
        // narrower.
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(getContext());
        // The indicator layer is added first so it draws behind the titles; both start at the
        // content's origin, so title bounds measured in titleContainer match the indicator's
        // coordinates.
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (selectedIndex >= count) {
            // When the data shrinks, the selection moves to the last title: selection 5 with 3
            // titles becomes 2, and zero titles gives 0.
            selectedIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so they get no state callbacks and no
            // position data.
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                titleContainer.addView((View) titleView, lp);
                titleViews.add(titleView);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Sets the initial highlight at once; position data exists only after the first layout.
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == selectedIndex) {
                titleViews.get(i).onSelected(i, titleViews.size());
            } else {
                titleViews.get(i).onDeselected(i, titleViews.size());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter != null) {
            // Positions are measured here because title bounds are valid only after layout.
            preparePositionData();
            if (indicator != null) {
                indicator.onPositionDataProvide(positionDataList);
                // While idle, the indicator snaps to the selection so a relayout does not leave it
                // at old coordinates; during a scroll, onPageScrolled keeps control.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    indicator.onPageSelected(selectedIndex);
                    indicator.onPageScrolled(selectedIndex, 0f, 0);
                }
            }
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                scrollToIndex(selectedIndex, 0f, false);
            }
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleViews.size(); i++) {
            View v = (View) titleViews.get(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                // Content offsets are relative to the title, so adding the title's left and top
                // puts them in the same coordinates as mLeft.
                data.mContentLeft = data.mLeft + m.getContentLeft();
                data.mContentTop = data.mTop + m.getContentTop();
                data.mContentRight = data.mLeft + m.getContentRight();
                data.mContentBottom = data.mTop + m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positionDataList.add(data);
        }
    }

    private void scrollToIndex(int position, float offset, boolean smooth) {
        if (scrollView == null || positionDataList.isEmpty()) {
            return;
        }
        // Clamps position, and at the end next falls back to the same title, so the offset has no
        // effect on the last page.
        int index = Math.min(positionDataList.size() - 1, Math.max(0, position));
        int next = Math.min(positionDataList.size() - 1, index + 1);
        PositionData current = positionDataList.get(index);
        PositionData nextData = positionDataList.get(next);
        // With centres 150 and 300 and offset 0.4 the centre is 210; a 400px-wide view at pivot
        // 0.5 then scrolls to 210 − 200 = 10.
        float center = current.horizontalCenter() + (nextData.horizontalCenter() - current.horizontalCenter()) * offset;
        int target = (int) (center - scrollView.getWidth() * scrollPivotX);
        if (smooth) {
            scrollView.smoothScrollTo(target, 0);
        } else {
            scrollView.scrollTo(target, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleViews.size();
        // Applies only between two existing titles; leftToRight is always passed as true.
        if (positionOffset > 0f && position + 1 < count) {
            titleViews.get(position).onLeave(position, count, positionOffset, true);
            titleViews.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        // While idle, onPageSelected has already placed the strip, so no scroll is done here.
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            scrollToIndex(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        // Stored first, so a later layout snaps the indicator to this page.
        selectedIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titleViews.get(i).onSelected(i, count);
            } else {
                titleViews.get(i).onDeselected(i, count);
            }
        }
        // When no scroll is in progress, nothing else will place the indicator or the strip, so it
        // happens here: the line jumps and the strip scrolls smoothly.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (indicator != null) {
                indicator.onPageScrolled(position, 0f, 0);
            }
            scrollToIndex(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Must arrive before the page callbacks that follow, because they read it.
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching rebuilds, so each setNavigator starts from fresh views built from the current
        // adapter.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            // Goes through the adapter's observer, which calls init; with no adapter nothing is
            // rebuilt.
            adapter.notifyDataSetChanged();
        }
    }
}
