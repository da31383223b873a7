/*
 * Nothing is added here: the constructor passes its target, finder and source straight to
 * SearchMusicPrintActivityBinding, which both binds the views and clears them.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.internal.Finder;

/**
 * The binder that SearchMusicPrintActivity_ViewBinder returns; the bindings themselves are SearchMusicPrintActivityBinding's.
 */
public class SearchMusicPrintActivity_ViewBinding<T extends SearchMusicPrintActivity> extends SearchMusicPrintActivityBinding<T> {

  public SearchMusicPrintActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
