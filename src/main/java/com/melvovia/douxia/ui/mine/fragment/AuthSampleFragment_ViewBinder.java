/*
 * Lets ButterKnife bind AuthSampleFragment by passing the target, finder and source to a
 * FragmentViewBinder, which is returned as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.mine.fragment.FragmentViewBinder;

public final class AuthSampleFragment_ViewBinder implements ViewBinder<AuthSampleFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthSampleFragment target, Object source) {
    return new FragmentViewBinder<>(target, finder, source);
  }
}
