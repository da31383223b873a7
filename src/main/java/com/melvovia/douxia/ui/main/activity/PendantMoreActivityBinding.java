/*
 * Binds PendantMoreActivity's title and recycler view into its fields and sends taps on iv_return
 * to onViewClicked() through a debounced listener. unbind reverses all three bindings and throws
 * if repeated.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class PendantMoreActivityBinding<T extends PendantMoreActivity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  public PendantMoreActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerMore = finder.findRequiredViewAsType(source, R.id.recycler_more, "field 'mRecyclerMore'", RecyclerView.class);
    View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    // The debouncing listener ignores a tap that comes before the main thread has re-armed clicks,
    // so a double tap calls onViewClicked once.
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
    target.mRecyclerMore = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    // Cleared last, so a later unbind trips the null check.
    this.target = null;
  }
}
