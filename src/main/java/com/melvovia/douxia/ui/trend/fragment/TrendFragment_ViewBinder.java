/*
 * ButterKnife view binder for TrendFragment; both methods wrap the target, finder and source in a
 * new TrendFragment_ViewBinding and return it as the Unbinder.
 */
package com.melvovia.douxia.ui.trend.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendFragment_ViewBinder implements ViewBinder<TrendFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendFragment target, Object source) {
    return new TrendFragment_ViewBinding<>(target, finder, source);
  }

  public Unbinder bindTrendFragment(Finder finder, TrendFragment target, Object source) {
    return new TrendFragment_ViewBinding<>(target, finder, source);
  }
}
