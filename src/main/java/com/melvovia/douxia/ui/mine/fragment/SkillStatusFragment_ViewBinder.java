/*
 * Butter Knife binder that binds a SkillStatusFragment's views by creating its
 * SkillStatusFragment_ViewBinding for the given finder and source.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillStatusFragment_ViewBinder implements ViewBinder<SkillStatusFragment> {
  @Override
  public Unbinder bind(Finder finder, SkillStatusFragment target, Object source) {
    return new SkillStatusFragment_ViewBinding<>(target, finder, source);
  }
}
