/*
 * Butter Knife view binder for MeetFragment: bind passes the target, finder and source to
 * MeetFragmentUnbinder and returns it for later unbinding.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.MeetFragmentUnbinder;

public final class MeetFragment_ViewBinder implements ViewBinder<MeetFragment> {
  @Override
  public Unbinder bind(Finder finder, MeetFragment target, Object source) {
    return new MeetFragmentUnbinder<>(target, finder, source);
  }
}
