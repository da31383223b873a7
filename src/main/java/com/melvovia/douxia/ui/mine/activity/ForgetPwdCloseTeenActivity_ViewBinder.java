/*
 * ButterKnife binder for ForgetPwdCloseTeenActivity: bind hands the target, finder and source to a
 * new ForgetPwdCloseTeenActivityUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdCloseTeenActivity_ViewBinder implements ViewBinder<ForgetPwdCloseTeenActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdCloseTeenActivity target, Object source) {
    return new ForgetPwdCloseTeenActivityUnbinder<>(target, finder, source);
  }
}
