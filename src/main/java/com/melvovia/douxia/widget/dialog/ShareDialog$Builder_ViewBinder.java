/*
 * Gives ButterKnife the binding for ShareDialog's builder: bind returns an Unbinder that fills the
 * builder's view fields from the source and can later clear them.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class ShareDialog$Builder_ViewBinder implements ViewBinder<ShareDialog.Builder> {
  @Override
  public Unbinder bind(final Finder finder, final ShareDialog.Builder target, Object source) {
    return new ShareDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
