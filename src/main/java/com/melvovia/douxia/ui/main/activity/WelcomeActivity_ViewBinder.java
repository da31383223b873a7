/*
 * bind hands off to bindWelcomeActivity. Constructing a WelcomeActivityUnbinder does all the
 * binding, and it is returned so the caller can later unbind.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return bindWelcomeActivity(finder, target, source);
  }

  public Unbinder bindWelcomeActivity(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivityUnbinder<>(target, finder, source);
  }
}
