/*
 * Gives ButterKnife a binder for NewFansActivity. Each bind call makes a new
 * NewFansActivityUnbinder, which does the view lookups and is returned so the caller can unbind
 * later.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for NewFansActivity: delegates the binding to NewFansActivityUnbinder.
 */
public final class NewFansActivity_ViewBinder implements ViewBinder<NewFansActivity> {
  @Override
  public Unbinder bind(Finder finder, NewFansActivity target, Object source) {
    return new NewFansActivityUnbinder<>(target, finder, source);
  }
}
