/*
 * Hands the binding of an EvaluateActivity to a new EvaluateActivityUnbinder, whose unbind later
 * clears the views and listeners.
 */
package com.melvovia.douxia.ui.video.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for EvaluateActivity; binding is done by EvaluateActivityUnbinder.
 */
public final class EvaluateActivity_ViewBinder implements ViewBinder<EvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluateActivity target, Object source) {
    return new EvaluateActivityUnbinder<>(target, finder, source);
  }
}
