/*
 * ButterKnife binder for RecListHeaderHolder: bind hands the target, finder and source to a new
 * RecListHeaderHolderUnbinder and returns it.
 */
package com.melvovia.douxia.ui.main.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecListHeaderHolder_ViewBinder implements ViewBinder<RecListHeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, RecListHeaderHolder target, Object source) {
    return new RecListHeaderHolderUnbinder<>(target, finder, source);
  }
}
