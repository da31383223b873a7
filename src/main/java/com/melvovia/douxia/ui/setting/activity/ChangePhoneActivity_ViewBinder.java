/*
 * ButterKnife's entry point for ChangePhoneActivity: each bind call creates a new
 * ChangePhoneActivityUnbinder, which binds at once, and returns it for a later unbind.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for ChangePhoneActivity: delegates the binding to ChangePhoneActivityUnbinder.
 */
public final class ChangePhoneActivity_ViewBinder implements ViewBinder<ChangePhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneActivity target, Object source) {
    return new ChangePhoneActivityUnbinder<>(target, finder, source);
  }
}
