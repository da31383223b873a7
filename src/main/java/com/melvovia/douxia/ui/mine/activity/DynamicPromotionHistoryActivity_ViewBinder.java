/*
 * Answers each Butter Knife bind request for DynamicPromotionHistoryActivity with a new
 * DynamicPromotionHistoryBinder, returned as the Unbinder that releases those bindings later.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for DynamicPromotionHistoryActivity: delegates the binding to DynamicPromotionHistoryBinder.
 */
public final class DynamicPromotionHistoryActivity_ViewBinder implements ViewBinder<DynamicPromotionHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, DynamicPromotionHistoryActivity target, Object source) {
    return new DynamicPromotionHistoryBinder<>(target, finder, source);
  }
}
