/*
 * ButterKnife binder for MarkNameActivity: bind just forwards to createBinding, which returns a
 * new MarkNameActivityUnbinder built from the target activity, the finder and the source object.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarkNameActivity_ViewBinder implements ViewBinder<MarkNameActivity> {
  @Override
  public Unbinder bind(Finder finder, MarkNameActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, MarkNameActivity target, Object source) {
    return new MarkNameActivityUnbinder<>(target, finder, source);
  }
}
