/*
 * Answers each Butter Knife bind request for DelCallActivity with a new MsgLogBinder, returned as
 * the Unbinder that later releases the bindings.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for DelCallActivity; binding is done by MsgLogBinder.
 */
public final class DelCallActivity_ViewBinder implements ViewBinder<DelCallActivity> {
  @Override
  public Unbinder bind(Finder finder, DelCallActivity target, Object source) {
    return new MsgLogBinder<>(target, finder, source);
  }
}
