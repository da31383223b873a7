/*
 * Butter Knife view binder for PromoteHistoryFragment: bind passes the target, finder and source
 * to PromoteHistoryFragmentBinder and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PromoteHistoryFragment_ViewBinder implements ViewBinder<PromoteHistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, PromoteHistoryFragment target, Object source) {
    return new PromoteHistoryFragmentBinder<>(target, finder, source);
  }
}
