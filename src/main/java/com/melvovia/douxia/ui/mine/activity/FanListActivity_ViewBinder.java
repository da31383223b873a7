/*
 * Routes ButterKnife's bind call for the fan list to FanListBinder, returning it as the Unbinder
 * for this target and source.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for FanListActivity: delegates the binding to FanListBinder.
 */
public final class FanListActivity_ViewBinder implements ViewBinder<FanListActivity> {
  @Override
  public Unbinder bind(Finder finder, FanListActivity target, Object source) {
    return new FanListBinder<>(target, finder, source);
  }
}
