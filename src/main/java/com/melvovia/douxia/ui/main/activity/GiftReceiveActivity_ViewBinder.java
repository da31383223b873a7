/*
 * Butter Knife view binder for GiftReceiveActivity: bind hands the target, finder and source to a
 * new GiftReceiveActivityBinding and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.activity.GiftReceiveActivityBinding;

public final class GiftReceiveActivity_ViewBinder implements ViewBinder<GiftReceiveActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftReceiveActivity target, Object source) {
    return new GiftReceiveActivityBinding<>(target, finder, source);
  }
}
