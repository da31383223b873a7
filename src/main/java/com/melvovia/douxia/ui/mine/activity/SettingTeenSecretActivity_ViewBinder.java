/*
 * Butter Knife binder for SettingTeenSecretActivity: bind passes the finder, target activity and
 * source to a new SettingTeenSecretUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.mine.activity.SettingTeenSecretUnbinder;

public final class SettingTeenSecretActivity_ViewBinder implements ViewBinder<SettingTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingTeenSecretActivity target, Object source) {
    return new SettingTeenSecretUnbinder<>(target, finder, source);
  }
}
