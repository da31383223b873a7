/*
 * bind makes a SettingActivityUnbinder, whose constructor finds the views and sets the click
 * handlers at once, and returns it so the caller can undo them through unbind.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for SettingActivity: delegates the binding to SettingActivityUnbinder.
 */
public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityUnbinder<>(target, finder, source);
  }
}
