/*
 * Supplies ButterKnife with the binder for MainFilterDialog.Builder: bind creates a
 * MainFilterDialog$Builder_ViewBinding that wires the views found through the given Finder and
 * source.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFilterDialog$Builder_ViewBinder implements ViewBinder<MainFilterDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, MainFilterDialog.Builder target, Object source) {
    return new MainFilterDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
