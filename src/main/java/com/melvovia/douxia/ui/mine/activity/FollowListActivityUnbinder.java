/*
 * Wires FollowListActivity's views once its layout is set. The constructor looks up the title, the
 * recycler and the refresh layout by id, stores them in the activity's fields, and hooks the back
 * arrow to onViewClicked. unbind undoes all of it and may run only once: a second call throws.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the follow list: title, list and refresh layout; the back arrow closes the screen.
 */
public class FollowListActivityUnbinder<T extends FollowListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the click listener off the back arrow, since the activity has no
   * field for that view.
   */
  private View ivReturnView;

  public FollowListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails here at once rather than later.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFollowRecycler = finder.findRequiredViewAsType(source, R.id.follow_recycler, "field 'mFollowRecycler'", RecyclerView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mFollowRecycler = null;
    target.mSwLayout = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
