/*
 * ButterKnife calls bind with a finder and the source. It returns an AboutActivityUnbinder, whose
 * unbind releases these views and click listeners.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for AboutActivity: delegates the binding to AboutActivityUnbinder.
 */
public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityUnbinder<>(target, finder, source);
  }
}
