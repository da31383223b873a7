/*
 * Binds FollowFragment's recycler and loading layout by id during construction and releases them
 * in unbind. Both lookups are required, so a layout missing either view fails at bind time instead
 * of leaving a null field.
 */
package com.melvovia.douxia.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds FollowFragment's list and loading layout.
 */
public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  public FollowFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRcView = finder.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcView = null;
    target.mLoadingStatusLayout = null;

    this.target = null;
  }
}
