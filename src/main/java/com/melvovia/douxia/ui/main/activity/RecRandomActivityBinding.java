/*
 * Wires the views of a RecRandomActivity layout into fields of the target and sends clicks on
 * three views to its onViewClicked(View), then undoes all of it in unbind. The constructor looks
 * up each view by id through Butter Knife's Finder, which throws when a required view is missing
 * or has the wrong type. The three clickable views are also kept in private fields so unbind can
 * detach their listeners. unbind works once: a second call finds target null and throws.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

public class RecRandomActivityBinding<T extends RecRandomActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear its click listener; the same view is also stored in
   * target.mTvFollowAll.
   */
  private View followAllView;

  private View refreshView;

  /**
   * The return view only gets a listener and has no field on the target, so this is the only
   * reference unbind has to it.
   */
  private View returnView;

  public RecRandomActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    followAllView = finder.findRequiredView(source, R.id.tv_follow_all, "field 'mTvFollowAll' and method 'onViewClicked'");
    target.mTvFollowAll = finder.castView(followAllView, R.id.tv_follow_all, "field 'mTvFollowAll'", TextView.class);
    // All three listeners call the same onViewClicked(View), so the view passed in is the only
    // thing that tells the clicks apart.
    followAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    refreshView = finder.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = finder.castView(refreshView, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    refreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlRecContainer = finder.findRequiredViewAsType(source, R.id.ll_rec_container, "field 'mRlRecContainer'", RelativeLayout.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    returnView = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRcvList = null;
    target.mTvFollowAll = null;
    target.mTvRefresh = null;
    target.mRlRecContainer = null;
    target.mLoadingStatusLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    followAllView.setOnClickListener(null);
    followAllView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    // Clearing target last marks this binder as used, which makes any later unbind call throw.
    this.target = null;
  }
}
