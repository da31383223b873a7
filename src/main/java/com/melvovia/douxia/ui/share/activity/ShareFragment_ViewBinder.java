/*
 * Lets ButterKnife bind ShareFragment by handing the target, finder and source to a
 * FragmentUnbinder, which is returned as the Unbinder.
 */
package com.melvovia.douxia.ui.share.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.share.activity.FragmentUnbinder;

public final class ShareFragment_ViewBinder implements ViewBinder<ShareFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
