/*
 * Fills WaitApplyActivity's title, three RecyclerView fields and tips from source. The back view
 * calls onClick() through a debouncing listener, which drops taps that arrive in quick succession.
 * unbind() reverses this in order: the view fields go to null, the back listener is removed, and
 * then the target is dropped, which makes a repeated unbind() throw.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds WaitApplyActivity: title, the three skill grids and the tips; back calls onClick().
 */
public class WaitApplyActivityUnbinder<T extends WaitApplyActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public WaitApplyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerHand = finder.findRequiredViewAsType(source, R.id.recycler_hand, "field 'mRecyclerHand'", RecyclerView.class);
    target.mRecyclerComputer = finder.findRequiredViewAsType(source, R.id.recycler_computer, "field 'mRecyclerComputer'", RecyclerView.class);
    target.mRecyclerFun = finder.findRequiredViewAsType(source, R.id.recycler_fun, "field 'mRecyclerFun'", RecyclerView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // iv_back gets no field in the target, only a listener. viewIvBack is the only reference to
    // it, kept so unbind() can detach that listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRecyclerHand = null;
    target.mRecyclerComputer = null;
    target.mRecyclerFun = null;
    target.mTvTips = null;

    // The view may outlive this binding, and its anonymous listener still captures the target, so
    // the listener is removed here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
