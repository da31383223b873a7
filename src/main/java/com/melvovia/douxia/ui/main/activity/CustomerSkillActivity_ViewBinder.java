/*
 * Lets ButterKnife bind CustomerSkillActivity: bind forwards the target, finder and source to a
 * new CustomerSkillActivityBinder, returned as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerSkillActivity_ViewBinder implements ViewBinder<CustomerSkillActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerSkillActivity target, Object source) {
    return new CustomerSkillActivityBinder<>(target, finder, source);
  }
}
