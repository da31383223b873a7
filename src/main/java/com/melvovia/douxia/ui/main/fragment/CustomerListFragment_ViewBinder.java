/*
 * ButterKnife view binder for CustomerListFragment: bind passes the target, finder and source to a
 * new CustomerListFragmentUnbinder and returns it.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.CustomerListFragmentUnbinder;

public final class CustomerListFragment_ViewBinder implements ViewBinder<CustomerListFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerListFragment target, Object source) {
    return new CustomerListFragmentUnbinder<>(target, finder, source);
  }
}
