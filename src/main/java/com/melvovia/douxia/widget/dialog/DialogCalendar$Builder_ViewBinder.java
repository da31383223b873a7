/*
 * Lets ButterKnife bind a DialogCalendar.Builder by creating the binding object that looks up its
 * views and wires its click handlers.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogCalendar$Builder_ViewBinder implements ViewBinder<DialogCalendar.Builder> {
  @Override
  public Unbinder bind(Finder finder, DialogCalendar.Builder target, Object source) {
    return new DialogCalendar$Builder_ViewBinding<>(target, finder, source);
  }
}
