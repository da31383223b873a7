/*
 * ButterKnife binder for CloseTeenSecretActivity: bind hands the target, finder and source to a
 * new CloseTeenSecretActivityUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CloseTeenSecretActivity_ViewBinder implements ViewBinder<CloseTeenSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, CloseTeenSecretActivity target, Object source) {
    return new CloseTeenSecretActivityUnbinder<>(target, finder, source);
  }
}
