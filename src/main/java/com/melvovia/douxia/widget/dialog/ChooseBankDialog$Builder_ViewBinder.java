/*
 * Hands Butterknife a binding for a ChooseBankDialog.Builder by creating the view binding that
 * fills and later clears its two view fields.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseBankDialog$Builder_ViewBinder implements ViewBinder<ChooseBankDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ChooseBankDialog.Builder target, Object source) {
    return new ChooseBankDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
