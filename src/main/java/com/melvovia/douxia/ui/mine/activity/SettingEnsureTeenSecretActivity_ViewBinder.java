/*
 * ButterKnife's entry point for SettingEnsureTeenSecretActivity; every bind call builds a new
 * SettingEnsureTeenSecretActivityUnbinder, which binds the views in its constructor and is
 * returned for unbinding.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for SettingEnsureTeenSecretActivity: delegates the binding to SettingEnsureTeenSecretActivityUnbinder.
 */
public final class SettingEnsureTeenSecretActivity_ViewBinder implements ViewBinder<SettingEnsureTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingEnsureTeenSecretActivity target, Object source) {
    return new SettingEnsureTeenSecretActivityUnbinder<>(target, finder, source);
  }
}
