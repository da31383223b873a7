/*
 * Lets Butter Knife bind a ChooseTagActivity: bind hands the target, finder and view source to a
 * new ChooseTagActivityUnbinder and returns it for later unbinding.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for ChooseTagActivity; binding is done by ChooseTagActivityUnbinder.
 */
public final class ChooseTagActivity_ViewBinder implements ViewBinder<ChooseTagActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseTagActivity target, Object source) {
    return new ChooseTagActivityUnbinder<>(target, finder, source);
  }
}
