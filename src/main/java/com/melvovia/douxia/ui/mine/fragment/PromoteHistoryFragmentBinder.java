/*
 * Binds a PromoteHistoryFragment's history list and its swipe-to-refresh container to the
 * fragment's fields, and nulls both in unbind, which may be called only once.
 */
package com.melvovia.douxia.ui.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class PromoteHistoryFragmentBinder<T extends PromoteHistoryFragment> implements Unbinder {
  protected T target;

  public PromoteHistoryFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required. A missing or wrongly typed view makes the constructor throw
    // before any field after it is set.
    target.mHistoryRecycler = finder.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistoryRecycler'", RecyclerView.class);
    target.mSwpView = finder.findRequiredViewAsType(source, R.id.swp_view, "field 'mSwpView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHistoryRecycler = null;
    target.mSwpView = null;

    this.target = null;
  }
}
