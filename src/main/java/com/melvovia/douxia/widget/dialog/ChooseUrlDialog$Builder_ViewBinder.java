/*
 * Hands Butterknife the binding for a ChooseUrlDialog.Builder, creating the view binding that
 * fills and clears its four view fields.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseUrlDialog$Builder_ViewBinder implements ViewBinder<ChooseUrlDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ChooseUrlDialog.Builder target, Object source) {
    return new ChooseUrlDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
