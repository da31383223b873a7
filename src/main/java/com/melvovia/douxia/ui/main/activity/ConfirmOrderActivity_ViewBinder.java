/*
 * Binds views for ConfirmOrderActivity by passing the finder, target and source to a new
 * ConfirmOrderActivityUnbinder, returned as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmOrderActivity_ViewBinder implements ViewBinder<ConfirmOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmOrderActivity target, Object source) {
    return new ConfirmOrderActivityUnbinder<>(target, finder, source);
  }
}
