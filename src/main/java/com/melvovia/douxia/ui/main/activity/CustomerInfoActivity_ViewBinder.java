/*
 * Binds views for CustomerInfoActivity by passing the finder, target and source to a new
 * CustomerInfoActivityBinder, returned as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoActivity_ViewBinder implements ViewBinder<CustomerInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerInfoActivity target, Object source) {
    return new CustomerInfoActivityBinder<>(target, finder, source);
  }
}
