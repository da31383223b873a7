/*
 * Connects the H5 recharge screen's title, right-hand text and layout views to the activity and
 * routes clicks on tv_right and iv_return to its onViewClicked overloads. The constructor finds
 * the views and attaches debouncing listeners. unbind reverses this, and a second call throws.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class RechargeH5ActivityBinding<T extends RechargeH5Activity> implements Unbinder {
  protected T target;

  private View rightView;

  private View returnView;

  public RechargeH5ActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_right is both stored on the activity and clickable, so it is kept in rightView for
    // listener removal.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    // iv_return is click-only; returnView is the only reference to it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument overload is used here, while tv_right passes its view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran and cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mLlLayout = null;

    rightView.setOnClickListener(null);
    rightView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
