/*
 * Butter Knife binding for MainListFragment: the constructor writes the swipe refresh layout, list
 * and loading layout from source into the fragment's fields, and unbind clears them. No click
 * listeners are bound, so nothing but the fields needs undoing.
 */
package com.melvovia.douxia.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds MainListFragment's refresh layout, list and loading layout.
 */
public class MainListFragmentUnbinder<T extends MainListFragment> implements Unbinder {
  protected T target;

  public MainListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sw_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRcView = finder.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRcView = null;
    target.mLoadingStatusLayout = null;

    this.target = null;
  }
}
