/*
 * Lets Butter Knife bind a GiftOrSendReceiveActivity: bind hands the target, finder and view
 * source to a new GiftOrSendReceiveActivityBinder and returns it for later unbinding.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for GiftOrSendReceiveActivity; binding is done by GiftOrSendReceiveActivityBinder.
 */
public final class GiftOrSendReceiveActivity_ViewBinder implements ViewBinder<GiftOrSendReceiveActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftOrSendReceiveActivity target, Object source) {
    return new GiftOrSendReceiveActivityBinder<>(target, finder, source);
  }
}
