/*
 * Butter Knife view binder for FlashContainerActivity: bind does no binding itself and returns a
 * FlashContainerActivityBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.activity.FlashContainerActivityBinding;

public final class FlashContainerActivity_ViewBinder implements ViewBinder<FlashContainerActivity> {
  @Override
  public Unbinder bind(Finder finder, FlashContainerActivity target, Object source) {
    return new FlashContainerActivityBinding<>(target, finder, source);
  }
}
