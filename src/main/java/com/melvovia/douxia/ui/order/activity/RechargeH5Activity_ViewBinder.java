/*
 * ButterKnife calls bind with a finder and the source. It returns a RechargeH5ActivityBinding as
 * the Unbinder that releases the views again.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for RechargeH5Activity: delegates the binding to RechargeH5ActivityBinding.
 */
public final class RechargeH5Activity_ViewBinder implements ViewBinder<RechargeH5Activity> {
  @Override
  public Unbinder bind(Finder finder, RechargeH5Activity target, Object source) {
    return new RechargeH5ActivityBinding<>(target, finder, source);
  }
}
