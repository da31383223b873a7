/*
 * ButterKnife's entry point for BlacklistActivity: each bind call builds a new
 * BlacklistActivityUnbinder, which binds at once, and returns it so the caller can unbind later.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for BlacklistActivity: delegates the binding to BlacklistActivityUnbinder.
 */
public final class BlacklistActivity_ViewBinder implements ViewBinder<BlacklistActivity> {
  @Override
  public Unbinder bind(Finder finder, BlacklistActivity target, Object source) {
    return new BlacklistActivityUnbinder<>(target, finder, source);
  }
}
