/*
 * Binds MySkillListActivity's title and list views into its fields and gives the back arrow a
 * debounced listener. unbind reverses this once: it nulls the fields, detaches the listener and
 * drops the target, and it throws if called again.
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
 * Binds MySkillListActivity: title and skill list; back calls onClick().
 */
public class MySkillListActivityUnbinder<T extends MySkillListActivity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  public MySkillListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    // iv_return has no field in the target, so its view is kept only here, where unbind can still
    // remove its listener.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick is called, so the handler is not told which view was tapped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRcvList = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
