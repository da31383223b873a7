/*
 * Butter Knife's entry point for MoreSkillActivity: bind forwards to createUnbinder, which returns
 * a MoreSkillActivity_ViewBinding that binds the target's annotated views and click handlers from
 * source and later releases them through Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MoreSkillActivity_ViewBinder implements ViewBinder<MoreSkillActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreSkillActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MoreSkillActivity target, Object source) {
    return new MoreSkillActivity_ViewBinding<>(target, finder, source);
  }
}
