/*
 * Adds no behavior: the constructor passes target, finder and source unchanged to
 * RecRandomActivityBinding, so binding and unbinding both happen there.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.internal.Finder;

/**
 * The binder that RecRandomActivity_ViewBinder returns; the bindings themselves are RecRandomActivityBinding's.
 */
public class RecRandomActivity_ViewBinding<T extends RecRandomActivity> extends RecRandomActivityBinding<T> {

  public RecRandomActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
