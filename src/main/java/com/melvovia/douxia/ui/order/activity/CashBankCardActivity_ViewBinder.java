/*
 * Hands ButterKnife the Unbinder for a CashBankCardActivity, building a new CashBankCardBinder
 * over the target, finder and source on each bind call.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for CashBankCardActivity: delegates the binding to CashBankCardBinder.
 */
public final class CashBankCardActivity_ViewBinder implements ViewBinder<CashBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, CashBankCardActivity target, Object source) {
    return new CashBankCardBinder<>(target, finder, source);
  }
}
