/*
 * Each bind call builds a fresh GiftShopActivityBinder for the given target and source, so every
 * binding gets its own Unbinder to release later.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for GiftShopActivity; binding is done by GiftShopActivityBinder.
 */
public final class GiftShopActivity_ViewBinder implements ViewBinder<GiftShopActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity target, Object source) {
    return new GiftShopActivityBinder<>(target, finder, source);
  }
}
