/*
 * Butter Knife calls bind with the activity and its view source. The returned
 * NIMConversationActivityUnbinder does every lookup and sets every listener, and the caller must
 * keep it and call unbind to release them.
 */
package com.melvovia.douxia.ui.msg.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for NIMConversationActivity; binding is done by NIMConversationActivityUnbinder.
 */
public final class NIMConversationActivity_ViewBinder implements ViewBinder<NIMConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, NIMConversationActivity target, Object source) {
    return new NIMConversationActivityUnbinder<>(target, finder, source);
  }
}
