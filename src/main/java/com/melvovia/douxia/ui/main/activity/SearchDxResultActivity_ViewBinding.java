/*
 * Has no code of its own beyond the constructor, which hands target, finder and source to
 * SearchDxResultActivityBinding, where binding and unbinding happen.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.internal.Finder;

/**
 * The binder that SearchDxResultActivity_ViewBinder returns; the bindings themselves are SearchDxResultActivityBinding's.
 */
public class SearchDxResultActivity_ViewBinding<T extends SearchDxResultActivity> extends SearchDxResultActivityBinding<T> {

  public SearchDxResultActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
