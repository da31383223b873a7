/*
 * Butter Knife view binder for MaleMeetFragment: bind passes the target, finder and source to
 * MaleMeetFragmentUnbinder and returns it for later unbinding.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.MaleMeetFragmentUnbinder;

public final class MaleMeetFragment_ViewBinder implements ViewBinder<MaleMeetFragment> {
  @Override
  public Unbinder bind(Finder finder, MaleMeetFragment target, Object source) {
    return new MaleMeetFragmentUnbinder<>(target, finder, source);
  }
}
