/*
 * Builds a new PendantShopActivityBinding for every bind call from the given target, finder and
 * source, and returns it as the Unbinder that clears those bindings again.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this binder by class name; the bindings are PendantShopActivityBinding's.
 */
public final class PendantShopActivity_ViewBinder implements ViewBinder<PendantShopActivity> {
  @Override
  public Unbinder bind(Finder finder, PendantShopActivity target, Object source) {
    return new PendantShopActivityBinding<>(target, finder, source);
  }
}
