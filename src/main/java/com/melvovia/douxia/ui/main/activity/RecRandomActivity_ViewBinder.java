/*
 * Butter Knife binder that binds RecRandomActivity by creating a RecRandomActivity_ViewBinding for
 * the given target, finder and source.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecRandomActivity_ViewBinder implements ViewBinder<RecRandomActivity> {
  @Override
  public Unbinder bind(Finder finder, RecRandomActivity target, Object source) {
    return new RecRandomActivity_ViewBinding<>(target, finder, source);
  }
}
