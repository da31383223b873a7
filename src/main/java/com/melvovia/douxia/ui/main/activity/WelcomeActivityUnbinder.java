/*
 * Binds a WelcomeActivity's banner, container and two text views to its fields, and sends clicks
 * on the skip and time views to onViewClicked(View). The bindings happen in the constructor, and
 * unbind reverses them once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;

public class WelcomeActivityUnbinder<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners. The activity also holds its own typed fields for
   * these two views.
   */
  private View tvSkipView;

  private View tvTimeView;

  public WelcomeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mWelcomeBanner = finder.findRequiredViewAsType(source, R.id.welcome_banner, "field 'mWelcomeBanner'", ConvenientBanner.class);
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = finder.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    tvSkipView = view;
    // Both listeners pass the clicked view, so onViewClicked tells skip from time by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view is required like the others. If it is absent, the constructor throws after
    // listeners are already set on the skip and time views.
    target.mLayoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWelcomeBanner = null;
    target.mTvSkip = null;
    target.mTvTime = null;
    target.mLayoutContainer = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;

    this.target = null;
  }
}
