/*
 * Butter Knife binder for AudioLiveActivity. bind() hands the finder, activity and view source to
 * AudioLiveActivityUnbinder, whose constructor does every lookup, and returns it so the caller can
 * unbind later.
 */
package com.melvovia.douxia.ui.video.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for AudioLiveActivity; binding is done by AudioLiveActivityUnbinder.
 */
public final class AudioLiveActivity_ViewBinder implements ViewBinder<AudioLiveActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioLiveActivity target, Object source) {
    return new AudioLiveActivityUnbinder<>(target, finder, source);
  }
}
