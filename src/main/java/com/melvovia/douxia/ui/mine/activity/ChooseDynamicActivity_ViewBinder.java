/*
 * Called to bind a ChooseDynamicActivity. The returned unbinder does every lookup in its
 * constructor and is kept by the caller for a later unbind.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for ChooseDynamicActivity: delegates the binding to ChooseDynamicActivityUnbinder.
 */
public final class ChooseDynamicActivity_ViewBinder implements ViewBinder<ChooseDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseDynamicActivity target, Object source) {
    return new ChooseDynamicActivityUnbinder<>(target, finder, source);
  }
}
