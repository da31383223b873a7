/*
 * Butter Knife calls this with the activity and its view source; the returned unbinder has already
 * bound everything, and its unbind releases it all.
 */
package com.melvovia.douxia.ui.share.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for ShareForMoneyActivity; binding is done by
 * ShareForMoneyActivityUnbinder.
 */
public final class ShareForMoneyActivity_ViewBinder implements ViewBinder<ShareForMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, ShareForMoneyActivity target, Object source) {
    return new ShareForMoneyActivityUnbinder<>(target, finder, source);
  }
}
