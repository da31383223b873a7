/*
 * Shows a list of items in a ViewPager whose LoopAdapter repeats the data LOOP_FACTOR times and
 * starts in the middle, so every pager position maps to a data index by modulo. Page changes
 * repaint the indicator dots. turnTask is posted on a main-thread handler; it advances one page
 * every turningTime and re-posts itself while turning is set. A touch-down pauses auto-turning and
 * a release resumes it, while detaching drops the pending post and attaching puts it back.
 * setPageIndicator may be called before or after setPages, because setPages rebuilds the dots from
 * the remembered ids.
 */
package com.melvovia.douxia.widget.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;
import com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping banner: pages made by Holders from a CBViewHolderCreator, a row of indicator dots and
 * optional auto-turning. Chained setters return this.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages of the looping adapter per data item; the pager starts in the middle. */
    private static final int LOOP_FACTOR = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicatorViews = new ArrayList<>();
    /**
     * Bound to the main looper, so turnTask changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    /**
     * Remembered so that setPages can rebuild the dots when the item count changes.
     */
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    /**
     * turning tells whether the chain of turnTask posts is live. canTurn is set by startTurning
     * and is not cleared by stopTurning, so a later touch release restarts turning even after
     * stopTurning.
     */
    private boolean turning;
    private boolean canTurn;
    private boolean hasVideo;

    /**
     * Each run re-posts itself only while turning is set and there are at least two items. Once
     * either condition fails, the chain ends and only startTurning starts it again.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                // With hasVideo, the first item is held: the page does not change, but the task
                // still re-posts, so it checks again every turningTime until the user swipes away.
                if (!(hasVideo && getCurrentItem() == 0)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        // Added after the pager, so RelativeLayout draws the dots above the pages. By default they
        // sit at the bottom centre, 10 dp up.
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected dot in step with both swipes and auto-turns.
                updateIndicator();
            }
        });
    }

    /**
     * Replaces the pages; each page's Holder comes from holderCreator.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        // Each call installs a fresh adapter, so the pager drops every old page. The jump to
        // startItem without animation then shows the first item.
        viewPager.setAdapter(new LoopAdapter());
        viewPager.setCurrentItem(startItem(), false);
        // The dot count depends on the new size, so the saved ids are applied again.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * Dots drawn with ids[0] (normal) and ids[1] (selected); none for fewer than two pages.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        // The old dots are removed before the checks. A call with null ids, or with fewer than two
        // items, therefore leaves no dots but still saves the ids.
        indicatorContainer.removeAllViews();
        indicatorViews.clear();
        if (ids == null || ids.length < 2 || datas.size() < 2) {
            return this;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            int pad = dp(3);
            dot.setPadding(pad, 0, pad, 0);
            indicatorViews.add(dot);
            indicatorContainer.addView(dot);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        // Passing 0 removes a rule, so exactly one of the three horizontal rules stays set. The
        // ALIGN_PARENT_BOTTOM rule from the constructor is left alone.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        indicatorContainer.setLayoutParams(lp);
        return this;
    }

    /**
     * The container of the indicator dots (its layout params are RelativeLayout's).
     */
    public ViewGroup getIndicator() {
        return indicatorContainer;
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        // Passing true makes the pager draw page views from last to first.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * Marks the first page as a video: auto-turning waits while it is shown.
     */
    public ConvenientBanner<T> hasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Turns to the next page every turningTime milliseconds.
     */
    public ConvenientBanner<T> startTurning(long turningTime) {
        // Stopping first removes any pending post. Otherwise two chains would run and the pager
        // would turn twice per period.
        if (turning) {
            stopTurning();
        }
        this.turningTime = turningTime;
        canTurn = true;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * The data index of the page shown.
     */
    public int getCurrentItem() {
        // Example: pager position 601 with 4 items gives 601 % 4 = 1, the second item. An empty
        // list gives 0.
        return datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Release, cancel and outside events restart the timer with a full turningTime, but only
        // if startTurning was called at some point.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                startTurning(turningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // A touch-down pauses turning so the page does not move under the finger.
            if (canTurn) {
                stopTurning();
                canTurn = true;
            }
        }
        // The event always goes on to super, so the pager still receives the swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // turning stays set here, so onAttachedToWindow can restore the chain.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removing first leaves a single pending post even if attach comes without a detach
            // before it.
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    private int startItem() {
        int size = datas.size();
        // With 0 or 1 items the adapter does not loop, so position 0 is the only possible start.
        if (size <= 1) {
            return 0;
        }
        return size * (LOOP_FACTOR / 2);
    }

    private void updateIndicator() {
        if (indicatorViews.isEmpty() || indicatorIds == null) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < indicatorViews.size(); i++) {
            // Example: with current 2 and three dots, dot 2 gets ids[1] and dots 0 and 1 get
            // ids[0].
            indicatorViews.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: dp(10) at density 2.75 is 27.5 + 0.5, which truncates to
        // 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = datas.size();
            // A single item gives one page, so it can be neither swiped nor auto-turned.
            return size <= 1 ? size : size * LOOP_FACTOR;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Folds the pager position into a data index. datas is non-empty here, because
            // getCount returns 0 for an empty list and no page is then instantiated.
            final int real = position % datas.size();
            // A new Holder and a new view are made each time a page is instantiated; nothing is
            // reused.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), real, datas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // real is captured, so the listener receives this page's data index.
                        onItemClickListener.onItemClick(real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
