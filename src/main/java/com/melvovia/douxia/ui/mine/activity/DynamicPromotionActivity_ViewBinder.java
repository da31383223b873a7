/*
 * Answers each Butter Knife bind request for DynamicPromotionActivity with a new
 * DynamicPromotionBinder, returned as the Unbinder that releases the bindings.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for DynamicPromotionActivity: delegates the binding to DynamicPromotionBinder.
 */
public final class DynamicPromotionActivity_ViewBinder implements ViewBinder<DynamicPromotionActivity> {
  @Override
  public Unbinder bind(Finder finder, DynamicPromotionActivity target, Object source) {
    return new DynamicPromotionBinder<>(target, finder, source);
  }
}
