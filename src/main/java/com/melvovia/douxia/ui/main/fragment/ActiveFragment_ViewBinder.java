/*
 * Butter Knife view binder for ActiveFragment: bind delegates to bindActive, which returns a new
 * ActiveFragment_ViewBinding for the given target, finder and source; that binding is the returned
 * Unbinder.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveFragment_ViewBinder implements ViewBinder<ActiveFragment> {
  @Override
  public Unbinder bind(Finder finder, final ActiveFragment target, Object source) {
    return bindActive(finder, target, source);
  }

  public Unbinder bindActive(Finder finder, final ActiveFragment target, Object source) {
    return new ActiveFragment_ViewBinding<>(target, finder, source);
  }
}
