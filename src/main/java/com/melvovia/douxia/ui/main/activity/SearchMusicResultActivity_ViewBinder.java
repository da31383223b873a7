/*
 * Hands Butter Knife the binding for a SearchMusicResultActivity: bind builds a new
 * SearchMusicResultActivityBinding over the target and source and returns it as the Unbinder that
 * later undoes it.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this binder by class name; the bindings are SearchMusicResultActivityBinding's.
 */
public final class SearchMusicResultActivity_ViewBinder implements ViewBinder<SearchMusicResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchMusicResultActivity target, Object source) {
    return new SearchMusicResultActivityBinding<>(target, finder, source);
  }
}
