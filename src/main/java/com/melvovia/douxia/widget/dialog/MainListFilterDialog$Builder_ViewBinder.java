/*
 * Creates the binding that fills a MainListFilterDialog.Builder's view fields and click handlers,
 * returned as the Unbinder that later clears them.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainListFilterDialog$Builder_ViewBinder implements ViewBinder<MainListFilterDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, MainListFilterDialog.Builder target, Object source) {
    return new MainListFilterDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
