/*
 * Binds views for CustomerListActivity by passing the finder, target and source to a new
 * CustomerListActivityBinder, returned as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerListActivity_ViewBinder implements ViewBinder<CustomerListActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerListActivity target, Object source) {
    return new CustomerListActivityBinder<>(target, finder, source);
  }
}
