/*
 * Each bind call creates a new MainActivityBinding for the given target and source; the returned
 * object is what the caller uses to unbind later.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Adapts MainActivity to the ViewBinder interface by handing all work to MainActivityBinding.
 */
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}
