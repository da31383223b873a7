/*
 * Builds a new HkWallActivityBinding for each bind call, passing the finder and source through
 * unchanged. It returns that binding as the Unbinder that later clears those bindings.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this binder by class name; the bindings are HkWallActivityBinding's.
 */
public final class HkWallActivity_ViewBinder implements ViewBinder<HkWallActivity> {
  @Override
  public Unbinder bind(Finder finder, HkWallActivity target, Object source) {
    return new HkWallActivityBinding<>(target, finder, source);
  }
}
