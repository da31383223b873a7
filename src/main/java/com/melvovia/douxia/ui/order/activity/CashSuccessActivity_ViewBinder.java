/*
 * Hands ButterKnife the Unbinder for a CashSuccessActivity, building a new CashSuccessBinder over
 * the target, finder and source on each bind call.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for CashSuccessActivity: delegates the binding to CashSuccessBinder.
 */
public final class CashSuccessActivity_ViewBinder implements ViewBinder<CashSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, CashSuccessActivity target, Object source) {
    return new CashSuccessBinder<>(target, finder, source);
  }
}
