/*
 * Butter Knife binder that returns an OrderDxDetailBinder built from the target, finder and
 * source, to serve as the Unbinder.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDxDetailActivity_ViewBinder implements ViewBinder<OrderDxDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDxDetailActivity target, Object source) {
    return new OrderDxDetailBinder<>(target, finder, source);
  }
}
