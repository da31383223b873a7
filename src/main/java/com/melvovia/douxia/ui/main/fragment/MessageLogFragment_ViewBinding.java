/*
 * Butter Knife binding for MessageLogFragment: the constructor writes the list, loading layout and
 * swipe refresh layout found in source into the fragment's fields, and unbind sets them back to
 * null. With no listeners bound, only the fields need clearing.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds MessageLogFragment's views; unbind clears them.
 */
public class MessageLogFragment_ViewBinding<T extends MessageLogFragment> implements Unbinder {
  protected T target;

  public MessageLogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type.
    target.mReceiveGiftRecycler = finder.findRequiredViewAsType(source, R.id.rcv_msg_log, "field 'mReceiveGiftRecycler'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    target.mSwpView = finder.findRequiredViewAsType(source, R.id.swp_view, "field 'mSwpView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReceiveGiftRecycler = null;
    target.mLoadingStatusLayout = null;
    target.mSwpView = null;

    this.target = null;
  }
}
