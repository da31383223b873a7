/*
 * Adds nothing of its own: the constructor passes target, finder and source straight to
 * SkillProfileFragmentBinding, which does all the binding and unbinding.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.internal.Finder;

/**
 * The binding that SkillProfileFragment_ViewBinder returns. The views and clicks are bound as
 * SkillProfileFragmentBinding binds them, so the two stay one binding.
 */
public class SkillProfileFragment_ViewBinding<T extends SkillProfileFragment> extends SkillProfileFragmentBinding<T> {

  public SkillProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
