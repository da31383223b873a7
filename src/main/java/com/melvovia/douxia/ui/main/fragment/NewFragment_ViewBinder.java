/*
 * Butter Knife view binder for NewFragment: bind passes the target, finder and source to a new
 * NewFragment_ViewBinding and returns it.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewFragment_ViewBinder implements ViewBinder<NewFragment> {
  @Override
  public Unbinder bind(Finder finder, NewFragment target, Object source) {
    return new NewFragment_ViewBinding<>(target, finder, source);
  }
}
