/*
 * Butter Knife view binder for OrderListActivity: bind passes its finder, target and source to
 * bindOrderList, which builds a new OrderListBinder from them and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListActivity_ViewBinder implements ViewBinder<OrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderListActivity target, Object source) {
    return bindOrderList(finder, target, source);
  }

  public Unbinder bindOrderList(Finder finder, OrderListActivity target, Object source) {
    return new OrderListBinder<>(target, finder, source);
  }
}
