/*
 * bind creates a MarkListActivityUnbinder from the target, finder and source and returns it, so
 * the caller can later clear those bindings through unbind.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for MarkListActivity: delegates the binding to MarkListActivityUnbinder.
 */
public final class MarkListActivity_ViewBinder implements ViewBinder<MarkListActivity> {
  @Override
  public Unbinder bind(Finder finder, MarkListActivity target, Object source) {
    return new MarkListActivityUnbinder<>(target, finder, source);
  }
}
