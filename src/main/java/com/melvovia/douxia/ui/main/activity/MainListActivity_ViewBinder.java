/*
 * Butter Knife's entry point for MainListActivity: bind forwards to createUnbinder, which returns
 * a MainListActivity_ViewBinding that binds the target's annotated views and click handlers from
 * source and later releases them through Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MainListActivity_ViewBinder implements ViewBinder<MainListActivity> {
  @Override
  public Unbinder bind(Finder finder, MainListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MainListActivity target, Object source) {
    return new MainListActivity_ViewBinding<>(target, finder, source);
  }
}
