/*
 * Writes NearByFragment's meet list, swipe-refresh layout and loading layout into its fields from
 * the source view when it is created, and nulls them on unbind. Every lookup is required, so if
 * any of the three ids is missing from the layout, the binding stops in the constructor.
 */
package com.melvovia.douxia.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds NearByFragment's list, refresh layout and loading layout.
 */
public class FragmentBinder<T extends NearByFragment> implements Unbinder {
  protected T target;

  public FragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRcvMeetList = finder.findRequiredViewAsType(source, R.id.rcv_meet_list, "field 'mRcvMeetList'", RecyclerView.class);
    target.mSwpView = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwpView'", SwipeRefreshLayout.class);
    target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvMeetList = null;
    target.mSwpView = null;
    target.mLoadingLayout = null;

    // Dropping the target marks this binding as spent, so a later unbind throws at the check
    // above.
    this.target = null;
  }
}
