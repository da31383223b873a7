/*
 * Butter Knife binding entry for AudioChatInfoActivity: bind wraps the target, finder and source
 * in a new AudioChatInfoActivityUnbinder and returns that unbinder.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AudioChatInfoActivity_ViewBinder implements ViewBinder<AudioChatInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioChatInfoActivity target, Object source) {
    return new AudioChatInfoActivityUnbinder<>(target, finder, source);
  }
}
