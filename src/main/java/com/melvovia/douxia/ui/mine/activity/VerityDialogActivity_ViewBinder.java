/*
 * Butter Knife binder for VerityDialogActivity: bind passes the finder, target activity and source
 * to a new VerityDialogUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.mine.activity.VerityDialogUnbinder;

public final class VerityDialogActivity_ViewBinder implements ViewBinder<VerityDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, VerityDialogActivity target, Object source) {
    return new VerityDialogUnbinder<>(target, finder, source);
  }
}
