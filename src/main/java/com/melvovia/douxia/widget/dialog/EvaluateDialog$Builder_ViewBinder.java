/*
 * Lets ButterKnife bind an EvaluateDialog.Builder by creating the binding object that finds its
 * views and wires its two text buttons.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateDialog$Builder_ViewBinder implements ViewBinder<EvaluateDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, EvaluateDialog.Builder target, Object source) {
    return new EvaluateDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
