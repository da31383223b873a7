/*
 * Fills FemaleMeetFragment's loading layout, meet list and swipe-refresh fields from the source
 * view as soon as it is constructed, and clears them again on unbind. The target is held only
 * between those two calls, so the binding can be used once.
 */
package com.melvovia.douxia.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds FemaleMeetFragment's loading layout, refresh layout and grab-call list.
 */
public class FemaleMeetFragmentUnbinder<T extends FemaleMeetFragment> implements Unbinder {
  protected T target;

  public FemaleMeetFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
    target.mRcvMeetList = finder.findRequiredViewAsType(source, R.id.rcv_meet_list, "field 'mRcvMeetList'", RecyclerView.class);
    // The refresh layout uses the same sw_layout id as the other list bindings, but it is stored
    // under this fragment's mSwpView name.
    target.mSwpView = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwpView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and repeating it is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mRcvMeetList = null;
    target.mSwpView = null;

    this.target = null;
  }
}
