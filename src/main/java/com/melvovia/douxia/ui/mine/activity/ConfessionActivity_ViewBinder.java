/*
 * ButterKnife binder for ConfessionActivity: bind hands the target, finder and source to a new
 * ConfessionActivityUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfessionActivity_ViewBinder implements ViewBinder<ConfessionActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfessionActivity target, Object source) {
    return new ConfessionActivityUnbinder<>(target, finder, source);
  }
}
