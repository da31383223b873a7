/*
 * Lets ButterKnife bind AuthUploadFragment by passing the target, finder and source to a
 * FragmentViewBinderImpl, which is returned as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.mine.fragment.FragmentViewBinderImpl;

public final class AuthUploadFragment_ViewBinder implements ViewBinder<AuthUploadFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthUploadFragment target, Object source) {
    return new FragmentViewBinderImpl<>(target, finder, source);
  }
}
