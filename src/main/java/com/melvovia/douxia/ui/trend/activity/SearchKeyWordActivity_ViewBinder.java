/*
 * Each bind call creates a new SearchKeyWordActivityBinding for the given target, finder and
 * source. That same object is returned and is what later unbinds the activity.
 */
package com.melvovia.douxia.ui.trend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for SearchKeyWordActivity; binding is done by SearchKeyWordActivityBinding.
 */
public final class SearchKeyWordActivity_ViewBinder implements ViewBinder<SearchKeyWordActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchKeyWordActivity target, Object source) {
    return new SearchKeyWordActivityBinding<>(target, finder, source);
  }
}
