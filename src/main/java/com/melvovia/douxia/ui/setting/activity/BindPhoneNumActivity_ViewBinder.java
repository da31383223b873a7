/*
 * Gives ButterKnife one entry point for BindPhoneNumActivity: each bind call builds a new
 * BindPhoneNumActivityUnbinder, which does all lookups at once, and returns it so the caller can
 * unbind later.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for BindPhoneNumActivity: delegates the binding to BindPhoneNumActivityUnbinder.
 */
public final class BindPhoneNumActivity_ViewBinder implements ViewBinder<BindPhoneNumActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneNumActivity target, Object source) {
    return new BindPhoneNumActivityUnbinder<>(target, finder, source);
  }
}
