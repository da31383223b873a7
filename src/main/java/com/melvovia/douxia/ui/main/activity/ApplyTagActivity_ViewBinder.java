/*
 * Butter Knife's ViewBinder for ApplyTagActivity: bind returns a new ApplyTagActivityUnbinder
 * built from the target, the finder and the source.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for ApplyTagActivity; binding is done by ApplyTagActivityUnbinder.
 */
public final class ApplyTagActivity_ViewBinder implements ViewBinder<ApplyTagActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyTagActivity target, Object source) {
    return new ApplyTagActivityUnbinder<>(target, finder, source);
  }
}
