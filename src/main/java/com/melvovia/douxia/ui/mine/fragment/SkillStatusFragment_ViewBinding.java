/*
 * Adds nothing of its own: the constructor passes target, finder and source straight to
 * SkillStatusFragmentBinding, which does the binding and unbinding.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.internal.Finder;

/**
 * The binding that SkillStatusFragment_ViewBinder returns. The views and clicks are bound as
 * SkillStatusFragmentBinding binds them, so the two stay one binding.
 */
public class SkillStatusFragment_ViewBinding<T extends SkillStatusFragment> extends SkillStatusFragmentBinding<T> {

  public SkillStatusFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
