/*
 * ButterKnife view binder for TrendIndexFragment; bind and bindTrendIndexFragment do the same
 * thing, each returning a new TrendIndexFragment_ViewBinding built from target, finder and source.
 */
package com.melvovia.douxia.ui.trend.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendIndexFragment_ViewBinder implements ViewBinder<TrendIndexFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendIndexFragment target, Object source) {
    return new TrendIndexFragment_ViewBinding<>(target, finder, source);
  }

  public Unbinder bindTrendIndexFragment(Finder finder, TrendIndexFragment target, Object source) {
    return new TrendIndexFragment_ViewBinding<>(target, finder, source);
  }
}
