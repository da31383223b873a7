/*
 * Each bind call creates a new ReleaseTrendActivityBinding for the given target, finder and
 * source. That same object is returned and is what later unbinds the activity.
 */
package com.melvovia.douxia.ui.trend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for ReleaseTrendActivity; binding is done by ReleaseTrendActivityBinding.
 */
public final class ReleaseTrendActivity_ViewBinder implements ViewBinder<ReleaseTrendActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseTrendActivity target, Object source) {
    return new ReleaseTrendActivityBinding<>(target, finder, source);
  }
}
