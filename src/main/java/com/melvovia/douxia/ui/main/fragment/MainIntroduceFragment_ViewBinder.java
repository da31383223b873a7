/*
 * Binds a MainIntroduceFragment by returning a FragmentUnbinder built from the target, finder and
 * source, which Butter Knife later uses to unbind.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.FragmentUnbinder;

public final class MainIntroduceFragment_ViewBinder implements ViewBinder<MainIntroduceFragment> {
  @Override
  public Unbinder bind(Finder finder, MainIntroduceFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
