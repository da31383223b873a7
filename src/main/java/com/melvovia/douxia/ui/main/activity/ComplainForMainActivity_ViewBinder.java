/*
 * Lets Butter Knife bind a ComplainForMainActivity: bind hands the target, finder and view source
 * to a new ComplainForMainActivityUnbinder and returns it for later unbinding.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for ComplainForMainActivity; binding is done by ComplainForMainActivityUnbinder.
 */
public final class ComplainForMainActivity_ViewBinder implements ViewBinder<ComplainForMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplainForMainActivity target, Object source) {
    return new ComplainForMainActivityUnbinder<>(target, finder, source);
  }
}
