/*
 * Butter Knife view binder for RecFragment: bind passes the target, finder and source to a new
 * RecFragment_ViewBinding and returns it.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecFragment_ViewBinder implements ViewBinder<RecFragment> {
  @Override
  public Unbinder bind(Finder finder, RecFragment target, Object source) {
    return new RecFragment_ViewBinding<>(target, finder, source);
  }
}
