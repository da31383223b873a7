/*
 * Binds views for CustomerAbilityFragment: bind delegates to bindFragment, which wraps the target,
 * finder and source in a new CustomerAbilityFragmentUnbinder and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerAbilityFragment_ViewBinder implements ViewBinder<CustomerAbilityFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerAbilityFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CustomerAbilityFragment target, Object source) {
    return new CustomerAbilityFragmentUnbinder<>(target, finder, source);
  }
}
