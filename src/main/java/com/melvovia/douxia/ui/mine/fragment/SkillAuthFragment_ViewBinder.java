/*
 * Butter Knife view binder for SkillAuthFragment: bind passes the target, finder and source to
 * SkillAuthFragmentBinder and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillAuthFragment_ViewBinder implements ViewBinder<SkillAuthFragment> {
  @Override
  public Unbinder bind(Finder finder, SkillAuthFragment target, Object source) {
    return new SkillAuthFragmentBinder<>(target, finder, source);
  }
}
