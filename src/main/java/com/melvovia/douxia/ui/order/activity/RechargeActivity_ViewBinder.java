/*
 * Butter Knife view binder for RechargeActivity: bind passes its finder, target and source to
 * bindRecharge, which builds a new RechargeActivityBinding from them and returns it as the
 * Unbinder.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeActivity_ViewBinder implements ViewBinder<RechargeActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeActivity target, Object source) {
    return bindRecharge(finder, target, source);
  }

  public Unbinder bindRecharge(Finder finder, RechargeActivity target, Object source) {
    return new RechargeActivityBinding<>(target, finder, source);
  }
}
