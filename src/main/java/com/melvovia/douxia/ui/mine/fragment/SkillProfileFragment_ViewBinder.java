/*
 * Butter Knife binder that binds a SkillProfileFragment's views by creating its
 * SkillProfileFragment_ViewBinding for the given finder and source.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillProfileFragment_ViewBinder implements ViewBinder<SkillProfileFragment> {
  @Override
  public Unbinder bind(Finder finder, SkillProfileFragment target, Object source) {
    return new SkillProfileFragment_ViewBinding<>(target, finder, source);
  }
}
