/*
 * ButterKnife calls bind with a finder and the source. It returns a RuleActivityBinding as the
 * Unbinder that releases the views again.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for RuleActivity: delegates the binding to RuleActivityBinding.
 */
public final class RuleActivity_ViewBinder implements ViewBinder<RuleActivity> {
  @Override
  public Unbinder bind(Finder finder, RuleActivity target, Object source) {
    return new RuleActivityBinding<>(target, finder, source);
  }
}
