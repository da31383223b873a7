/*
 * Butter Knife binding for MainFragment. The constructor looks up each view in source, casts it
 * and writes it into the fragment's fields, and wires three click listeners that call back into
 * the fragment; unbind undoes all of it. The views that carry listeners are also kept in private
 * fields here, so unbind can still detach them after the fragment's fields are cleared. The
 * binding must be unbound exactly once, after the views are no longer needed.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

/**
 * Binds MainFragment's app bar, tabs, pager and skill grid; search and filter clicks go to onViewClicked.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the filter icon and filter layout have no field
   * on the fragment at all.
   */
  private View layoutSearchView;

  private View ivTitleFilterView;

  private View layoutFilterView;

  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.sw_main_top, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPagerContainer = finder.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", LazyViewPager.class);
    target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mRecyclerMainRecycler = finder.findRequiredViewAsType(source, R.id.recycler_main_recycler, "field 'mRecyclerMainRecycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    layoutSearchView = view;
    // The search layout calls the no-argument onViewClicked. The two filter views below call the
    // overload that takes the clicked view, which lets the fragment tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRlTitleContainer = finder.findRequiredViewAsType(source, R.id.rl_title_container, "field 'mRlTitleContainer'", RelativeLayout.class);
    target.mLayoutContainer = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'mLayoutContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.iv_title_filter, "method 'onViewClicked'");
    ivTitleFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_filter, "method 'onViewClicked'");
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mSwLayout = null;
    target.mMagicIndicator = null;
    target.mViewPagerContainer = null;
    target.mTvCity = null;
    target.mRecyclerMainRecycler = null;
    target.mLayoutSearch = null;
    target.mRlTitleContainer = null;
    target.mLayoutContainer = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // fragment reachable.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    ivTitleFilterView.setOnClickListener(null);
    ivTitleFilterView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;

    this.target = null;
  }
}
