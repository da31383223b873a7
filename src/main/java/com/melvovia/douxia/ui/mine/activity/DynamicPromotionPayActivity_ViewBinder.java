/*
 * Routes ButterKnife's bind call for DynamicPromotionPayActivity to DynamicPromotionPayBinder. It
 * returns that binder as the Unbinder that the caller later uses to release the bindings.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for DynamicPromotionPayActivity: delegates the binding to DynamicPromotionPayBinder.
 */
public final class DynamicPromotionPayActivity_ViewBinder implements ViewBinder<DynamicPromotionPayActivity> {
  @Override
  public Unbinder bind(Finder finder, DynamicPromotionPayActivity target, Object source) {
    return new DynamicPromotionPayBinder<>(target, finder, source);
  }
}
