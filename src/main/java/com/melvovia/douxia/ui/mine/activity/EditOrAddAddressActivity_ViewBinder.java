/*
 * Routes ButterKnife's bind call for the address screen to EditAddressBinder. The returned
 * Unbinder is whatever EditAddressBinder builds for this target and source.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for EditOrAddAddressActivity: delegates the binding to EditAddressBinder.
 */
public final class EditOrAddAddressActivity_ViewBinder implements ViewBinder<EditOrAddAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, EditOrAddAddressActivity target, Object source) {
    return new EditAddressBinder<>(target, finder, source);
  }
}
