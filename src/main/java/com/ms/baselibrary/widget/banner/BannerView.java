/*
 * ViewPager that shows a BannerAdapter through an internal PagerAdapter. Page views leaving the
 * pager go onto a list and are handed back as convertView for the next page created.
 */
package com.ms.baselibrary.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Pages through the views of a {@link BannerAdapter}, reusing page views that went off screen. */
public class BannerView extends ViewPager {
    private BannerAdapter bannerAdapter;
    /**
     * Used as a stack: the most recently removed page view is reused first.
     */
    private final List<View> recycled = new ArrayList<>();

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return bannerAdapter == null ? 0 : bannerAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            // This only runs when getCount is above zero, which requires a bannerAdapter.
            View view = bannerAdapter.getView(position, convertView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            recycled.add((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so refresh destroys all pages and recreates them
            // through the recycled views.
            return POSITION_NONE;
        }
    };

    public BannerView(@NonNull Context context) {
        super(context);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BannerAdapter adapter) {
        this.bannerAdapter = adapter;
        // Clearing the adapter first makes the pager destroy the old pages, which puts them into
        // recycled. Clearing the list after that keeps views from the old adapter away from the
        // new one.
        setAdapter((PagerAdapter) null);
        recycled.clear();
        setAdapter(pagerAdapter);
    }

    /** Reads the adapter's pages again. */
    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
    }
}
