/*
 * Lets ButterKnife bind GuanWActivity by handing the target, finder and source to an
 * ActivityUnbinder, which is returned as the Unbinder.
 */
package com.melvovia.douxia.ui.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.setting.activity.ActivityUnbinder;

public final class GuanWActivity_ViewBinder implements ViewBinder<GuanWActivity> {
  @Override
  public Unbinder bind(Finder finder, GuanWActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
