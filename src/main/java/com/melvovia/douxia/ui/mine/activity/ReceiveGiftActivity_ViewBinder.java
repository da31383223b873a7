/*
 * Entry point ButterKnife calls for ReceiveGiftActivity; each bind creates a fresh
 * ReceiveGiftActivityUnbinder, which assigns the views at once and is returned for a later unbind.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for ReceiveGiftActivity: delegates the binding to ReceiveGiftActivityUnbinder.
 */
public final class ReceiveGiftActivity_ViewBinder implements ViewBinder<ReceiveGiftActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceiveGiftActivity target, Object source) {
    return new ReceiveGiftActivityUnbinder<>(target, finder, source);
  }
}
