/*
 * bind builds a VerificationPhoneActivityUnbinder, which finds the views and sets their click
 * handlers in its constructor. It returns that binder so the caller can later undo the bindings
 * through unbind.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for VerificationPhoneActivity: delegates the binding to VerificationPhoneActivityUnbinder.
 */
public final class VerificationPhoneActivity_ViewBinder implements ViewBinder<VerificationPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, VerificationPhoneActivity target, Object source) {
    return new VerificationPhoneActivityUnbinder<>(target, finder, source);
  }
}
