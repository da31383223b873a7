/*
 * Implements ButterKnife's ViewBinder for AudioConversationActivity. bind creates an
 * AudioConversationActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later undoes the binding.
 */
package com.melvovia.douxia.ui.msg.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioConversationActivity_ViewBinder implements ViewBinder<AudioConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, AudioConversationActivity target, Object source) {
    return new AudioConversationActivity_ViewBinding<>(target, finder, source);
  }
}
