package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this binder by class name; the bindings are PendantMoreActivityBinding's.
 */
public final class PendantMoreActivity_ViewBinder implements ViewBinder<PendantMoreActivity> {
  @Override
  public Unbinder bind(Finder finder, PendantMoreActivity target, Object source) {
    return new PendantMoreActivityBinding<>(target, finder, source);
  }
}
