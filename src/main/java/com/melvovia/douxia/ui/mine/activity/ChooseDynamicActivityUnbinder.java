/*
 * Assigns ChooseDynamicActivity's four public view fields from source and wires debounced clicks:
 * tv_right calls target.onRightClicked and iv_return calls target.onViewClicked, neither with the
 * view. tv_right is both a field and a click source, so it is found once and cast, while iv_return
 * is only a click source. Both are kept so unbind can detach their listeners after clearing the
 * fields and the target.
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
 * Binds the dynamic picker: confirm (tv_right) and back get click handlers.
 */
public class ChooseDynamicActivityUnbinder<T extends ChooseDynamicActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  protected T target;

  private View tvRightView;

  private View ivReturnView;

  public ChooseDynamicActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing id covers
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.mDynamicRecycler = finder.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'mDynamicRecycler'", RecyclerView.class);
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
    target.mTvRight = null;
    target.mDynamicRecycler = null;
    target.mSwLayout = null;

    // Listeners are removed through the kept views, because mTvRight was just set to null and
    // iv_return was never stored on the target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
