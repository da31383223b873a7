/*
 * Butter Knife view binder for SearchResultActivity: bind passes the target, finder and source to
 * a new SearchResultActivityBinding, which it returns as the Unbinder.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.activity.SearchResultActivityBinding;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return new SearchResultActivityBinding<>(target, finder, source);
  }
}
