/*
 * Gives ButterKnife the binding for ShareSearchDialog's builder: bind returns an Unbinder that
 * fills the builder's views and click handlers from the source and can later clear them.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class ShareSearchDialog$Builder_ViewBinder implements ViewBinder<ShareSearchDialog.Builder> {
  @Override
  public Unbinder bind(final Finder finder, final ShareSearchDialog.Builder target, Object source) {
    return new ShareSearchDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
