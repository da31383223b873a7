/*
 * Hands ButterKnife the Unbinder for a CashBankAccountActivity, building a new
 * CashBankAccountBinder over the target, finder and source on each bind call.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for CashBankAccountActivity: delegates the binding to CashBankAccountBinder.
 */
public final class CashBankAccountActivity_ViewBinder implements ViewBinder<CashBankAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, CashBankAccountActivity target, Object source) {
    return new CashBankAccountBinder<>(target, finder, source);
  }
}
