/*
 * Butter Knife view binder for MainListFragment: bind passes the target, finder and source to
 * MainListFragmentUnbinder and returns it so the bindings can be released.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.MainListFragmentUnbinder;

public final class MainListFragment_ViewBinder implements ViewBinder<MainListFragment> {
  @Override
  public Unbinder bind(Finder finder, MainListFragment target, Object source) {
    return new MainListFragmentUnbinder<>(target, finder, source);
  }
}
