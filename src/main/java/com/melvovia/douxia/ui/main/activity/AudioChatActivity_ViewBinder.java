/*
 * Butter Knife's ViewBinder for AudioChatActivity: bind returns a new AudioChatActivityUnbinder
 * built from the target, the finder and the source.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for AudioChatActivity; binding is done by AudioChatActivityUnbinder.
 */
public final class AudioChatActivity_ViewBinder implements ViewBinder<AudioChatActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioChatActivity target, Object source) {
    return new AudioChatActivityUnbinder<>(target, finder, source);
  }
}
