/*
 * Binds views for ChatFragment: both bind and bindFragment pass the target, finder and source into
 * a new ChatFragmentUnbinder and return it as the Unbinder.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFragment_ViewBinder implements ViewBinder<ChatFragment> {
  @Override
  public Unbinder bind(Finder finder, ChatFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, ChatFragment target, Object source) {
    return new ChatFragmentUnbinder<>(target, finder, source);
  }
}
