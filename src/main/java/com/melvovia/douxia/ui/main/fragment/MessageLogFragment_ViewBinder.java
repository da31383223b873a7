/*
 * Butter Knife view binder for MessageLogFragment: bind passes the target, finder and source to a
 * new MessageLogFragment_ViewBinding and returns it.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageLogFragment_ViewBinder implements ViewBinder<MessageLogFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageLogFragment target, Object source) {
    return new MessageLogFragment_ViewBinding<>(target, finder, source);
  }
}
