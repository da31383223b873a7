/*
 * Butter Knife view binder for OrderNewMsgActivity: bind passes its finder, target and source to
 * bindOrderNewMsg, which builds a new OrderNewMsgBinder from them and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderNewMsgActivity_ViewBinder implements ViewBinder<OrderNewMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderNewMsgActivity target, Object source) {
    return bindOrderNewMsg(finder, target, source);
  }

  public Unbinder bindOrderNewMsg(Finder finder, OrderNewMsgActivity target, Object source) {
    return new OrderNewMsgBinder<>(target, finder, source);
  }
}
