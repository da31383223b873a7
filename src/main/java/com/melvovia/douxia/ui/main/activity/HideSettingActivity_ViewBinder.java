/*
 * Butter Knife view binder for HideSettingActivity: bind wraps the target, finder and source in a
 * new HideSettingActivityBinding and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.activity.HideSettingActivityBinding;

public final class HideSettingActivity_ViewBinder implements ViewBinder<HideSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, HideSettingActivity target, Object source) {
    return new HideSettingActivityBinding<>(target, finder, source);
  }
}
