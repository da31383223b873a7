/*
 * Hands Butter Knife a CallLiveActivity_ViewBinding for the target, built from the given finder
 * and source, and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.video.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.video.activity.CallLiveActivity_ViewBinding;

public final class CallLiveActivity_ViewBinder implements ViewBinder<CallLiveActivity> {
  @Override
  public Unbinder bind(Finder finder, CallLiveActivity target, Object source) {
    return new CallLiveActivity_ViewBinding<>(target, finder, source);
  }
}
