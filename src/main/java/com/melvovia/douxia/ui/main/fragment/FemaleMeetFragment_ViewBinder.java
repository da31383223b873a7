/*
 * ButterKnife view binder for FemaleMeetFragment: bind passes the target, finder and source to a
 * new FemaleMeetFragmentUnbinder and returns it.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.FemaleMeetFragmentUnbinder;

public final class FemaleMeetFragment_ViewBinder implements ViewBinder<FemaleMeetFragment> {
  @Override
  public Unbinder bind(Finder finder, FemaleMeetFragment target, Object source) {
    return new FemaleMeetFragmentUnbinder<>(target, finder, source);
  }
}
