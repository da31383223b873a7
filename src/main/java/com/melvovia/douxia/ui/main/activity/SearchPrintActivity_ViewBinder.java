/*
 * Hands Butter Knife the binding for a SearchPrintActivity: bind builds a
 * SearchPrintActivityBinding over target and source and returns it as the Unbinder that later
 * undoes it.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this binder by class name; the bindings are SearchPrintActivityBinding's.
 */
public final class SearchPrintActivity_ViewBinder implements ViewBinder<SearchPrintActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchPrintActivity target, Object source) {
    return new SearchPrintActivityBinding<>(target, finder, source);
  }
}
