/*
 * Looks up CustomerListFragment's recycler and swipe-refresh layout in the given source when it is
 * constructed, and writes them into the fragment's fields. unbind nulls those fields and the
 * target, so each binding can be released only once.
 */
package com.melvovia.douxia.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds CustomerListFragment's list and its pull-to-refresh layout.
 */
public class CustomerListFragmentUnbinder<T extends CustomerListFragment> implements Unbinder {
  protected T target;

  public CustomerListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchListRecycler = finder.findRequiredViewAsType(source, R.id.customer_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call stops here with an error instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchListRecycler = null;
    target.mSwLayout = null;

    this.target = null;
  }
}
