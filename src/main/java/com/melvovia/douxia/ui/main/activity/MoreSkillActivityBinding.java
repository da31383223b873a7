/*
 * Binds MoreSkillActivity's title, three recycler views and tips text into its fields. It routes
 * taps on iv_return to the activity's onClick() through a debounced listener. unbind nulls those
 * five fields, detaches the listener and clears the target, and a second unbind throws.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class MoreSkillActivityBinding<T extends MoreSkillActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, since this view has no activity field.
   */
  private View viewIvReturn;

  public MoreSkillActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerHand = finder.findRequiredViewAsType(source, R.id.recycler_hand, "field 'mRecyclerHand'", RecyclerView.class);
    target.mRecyclerComputer = finder.findRequiredViewAsType(source, R.id.recycler_computer, "field 'mRecyclerComputer'", RecyclerView.class);
    target.mRecyclerFun = finder.findRequiredViewAsType(source, R.id.recycler_fun, "field 'mRecyclerFun'", RecyclerView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRecyclerHand = null;
    target.mRecyclerComputer = null;
    target.mRecyclerFun = null;
    target.mTvTips = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
