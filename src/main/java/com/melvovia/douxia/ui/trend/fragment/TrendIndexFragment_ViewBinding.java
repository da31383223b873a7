package com.melvovia.douxia.ui.trend.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds TrendIndexFragment's list; the fragment sets its listeners itself.
 */
public class TrendIndexFragment_ViewBinding<T extends TrendIndexFragment> implements Unbinder {
  protected T target;

  public TrendIndexFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.trend_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
