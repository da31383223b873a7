/*
 * Butter Knife binder that binds a SkillPhotoFragment's views by creating its
 * SkillPhotoFragment_ViewBinding for the given finder and source.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillPhotoFragment_ViewBinder implements ViewBinder<SkillPhotoFragment> {
  @Override
  public Unbinder bind(Finder finder, SkillPhotoFragment target, Object source) {
    return new SkillPhotoFragment_ViewBinding<>(target, finder, source);
  }
}
