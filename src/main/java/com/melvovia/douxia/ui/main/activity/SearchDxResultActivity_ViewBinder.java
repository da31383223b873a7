/*
 * Butter Knife binder that binds SearchDxResultActivity by creating a
 * SearchDxResultActivity_ViewBinding for the given target, finder and source.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchDxResultActivity_ViewBinder implements ViewBinder<SearchDxResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchDxResultActivity target, Object source) {
    return new SearchDxResultActivity_ViewBinding<>(target, finder, source);
  }
}
