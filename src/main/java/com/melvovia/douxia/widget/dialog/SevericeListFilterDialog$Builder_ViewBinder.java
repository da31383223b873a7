/*
 * Connects ButterKnife's binder lookup to the filter dialog builder: bind returns an Unbinder that
 * fills the builder's view fields from the given source and can later clear them.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class SevericeListFilterDialog$Builder_ViewBinder implements ViewBinder<SevericeListFilterDialog.Builder> {
  @Override
  public Unbinder bind(final Finder finder, final SevericeListFilterDialog.Builder target,
      Object source) {
    return new SevericeListFilterDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
