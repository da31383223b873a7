/*
 * Butter Knife view binder for CustomerInfoFragment: bind wraps the target, finder and source in a
 * new CustomerInfoFragment_ViewBinding, returned as its Unbinder.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoFragment_ViewBinder implements ViewBinder<CustomerInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerInfoFragment target, Object source) {
    return new CustomerInfoFragment_ViewBinding<>(target, finder, source);
  }
}
