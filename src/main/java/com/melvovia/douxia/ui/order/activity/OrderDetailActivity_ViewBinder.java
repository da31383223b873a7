/*
 * Hands ButterKnife the Unbinder for an OrderDetailActivity, building a new OrderDetailBinder over
 * the target, finder and source on each bind call.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for OrderDetailActivity: delegates the binding to OrderDetailBinder.
 */
public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
    return new OrderDetailBinder<>(target, finder, source);
  }
}
