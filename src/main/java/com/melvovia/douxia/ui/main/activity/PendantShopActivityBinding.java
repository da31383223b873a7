/*
 * Binds PendantShopActivity's title, three recycler views and tips text, and forwards taps on
 * iv_return to onViewClicked() through a debounced listener. unbind nulls the five fields,
 * detaches the listener and clears the target, throwing if called a second time.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class PendantShopActivityBinding<T extends PendantShopActivity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  public PendantShopActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the
    // activity's layout must contain all six ids.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerFine = finder.findRequiredViewAsType(source, R.id.recycler_fine, "field 'mRecyclerFine'", RecyclerView.class);
    target.mRecyclerNew = finder.findRequiredViewAsType(source, R.id.recycler_new, "field 'mRecyclerNew'", RecyclerView.class);
    target.mRecyclerAct = finder.findRequiredViewAsType(source, R.id.recycler_act, "field 'mRecyclerAct'", RecyclerView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRecyclerFine = null;
    target.mRecyclerNew = null;
    target.mRecyclerAct = null;
    target.mTvTips = null;

    // The listener captures target, so it is removed before the reference is dropped, which stops
    // the view from holding on to the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
