/*
 * Stores the order list's tab indicator and lazy pager in the activity and makes the return icon
 * call the activity's onClick(), which takes no argument. unbind clears both fields and the
 * listener, then the target, and it throws if called again.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

public class OrderListBinder<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  public OrderListBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The indicator is looked up under the id sw_main_top, which does not match the field's name.
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.sw_main_top, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mLzViewpager = finder.findRequiredViewAsType(source, R.id.lz_viewpager, "field 'mLzViewpager'", LazyViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so the activity cannot tell which view was tapped; only the return
        // icon calls this method.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeat calls throw instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mLzViewpager = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
