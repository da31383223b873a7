/*
 * Butter Knife binder for TeenProtectActivity: bind passes the finder, target activity and source
 * to a new TeenProtectUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.mine.activity.TeenProtectUnbinder;

public final class TeenProtectActivity_ViewBinder implements ViewBinder<TeenProtectActivity> {
  @Override
  public Unbinder bind(Finder finder, TeenProtectActivity target, Object source) {
    return new TeenProtectUnbinder<>(target, finder, source);
  }
}
