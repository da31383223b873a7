/*
 * Adds nothing to MainListActivityBinding: its one constructor passes target, finder and source
 * straight up, so all binding and unbinding happen there.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.internal.Finder;

/**
 * The binder that MainListActivity_ViewBinder returns; the bindings themselves are MainListActivityBinding's.
 */
public class MainListActivity_ViewBinding<T extends MainListActivity> extends MainListActivityBinding<T> {

  public MainListActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
