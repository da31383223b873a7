/*
 * Butter Knife binder that binds SearchMusicPrintActivity by creating a
 * SearchMusicPrintActivity_ViewBinding for the given target, finder and source.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchMusicPrintActivity_ViewBinder implements ViewBinder<SearchMusicPrintActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchMusicPrintActivity target, Object source) {
    return new SearchMusicPrintActivity_ViewBinding<>(target, finder, source);
  }
}
