/*
 * ButterKnife calls bind with the activity and its view source. The FollowListActivityUnbinder it
 * returns has already filled the fields, and it is what later releases them.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for FollowListActivity: delegates the binding to FollowListActivityUnbinder.
 */
public final class FollowListActivity_ViewBinder implements ViewBinder<FollowListActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowListActivity target, Object source) {
    return new FollowListActivityUnbinder<>(target, finder, source);
  }
}
