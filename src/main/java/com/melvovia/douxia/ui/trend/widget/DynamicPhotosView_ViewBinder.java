/*
 * Hands Butter Knife a DynamicPhotosView_ViewBinding for the target, built from the given finder
 * and source, and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.trend.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.trend.widget.DynamicPhotosView_ViewBinding;

public final class DynamicPhotosView_ViewBinder implements ViewBinder<DynamicPhotosView> {
  @Override
  public Unbinder bind(Finder finder, DynamicPhotosView target, Object source) {
    return new DynamicPhotosView_ViewBinding<>(target, finder, source);
  }
}
