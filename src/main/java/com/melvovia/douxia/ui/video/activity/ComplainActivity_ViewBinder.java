/*
 * Hands the binding of a ComplainActivity to a new ComplainActivityUnbinder, whose unbind later
 * clears the views and listeners.
 */
package com.melvovia.douxia.ui.video.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for ComplainActivity; binding is done by ComplainActivityUnbinder.
 */
public final class ComplainActivity_ViewBinder implements ViewBinder<ComplainActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplainActivity target, Object source) {
    return new ComplainActivityUnbinder<>(target, finder, source);
  }
}
