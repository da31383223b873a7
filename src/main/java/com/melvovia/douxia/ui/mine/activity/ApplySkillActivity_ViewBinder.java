/*
 * Butter Knife binding entry for ApplySkillActivity: bind wraps the target, finder and source in a
 * new ApplySkillActivityUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ApplySkillActivity_ViewBinder implements ViewBinder<ApplySkillActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplySkillActivity target, Object source) {
    return new ApplySkillActivityUnbinder<>(target, finder, source);
  }
}
