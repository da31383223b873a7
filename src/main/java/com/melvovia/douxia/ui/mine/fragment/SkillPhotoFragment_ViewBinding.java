/*
 * Adds nothing of its own: the constructor passes target, finder and source straight to
 * SkillPhotoFragmentBinder, which does the binding and unbinding.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.internal.Finder;

/**
 * The binding that SkillPhotoFragment_ViewBinder returns. The views and clicks are bound as
 * SkillPhotoFragmentBinder binds them, so the two stay one binding.
 */
public class SkillPhotoFragment_ViewBinding<T extends SkillPhotoFragment> extends SkillPhotoFragmentBinder<T> {

  public SkillPhotoFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
