/*
 * Hands Butter Knife a FlashMeetActivity_ViewBinding for the target, built from the given finder
 * and source, and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.video.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.video.activity.FlashMeetActivity_ViewBinding;

public final class FlashMeetActivity_ViewBinder implements ViewBinder<FlashMeetActivity> {
  @Override
  public Unbinder bind(Finder finder, FlashMeetActivity target, Object source) {
    return new FlashMeetActivity_ViewBinding<>(target, finder, source);
  }
}
