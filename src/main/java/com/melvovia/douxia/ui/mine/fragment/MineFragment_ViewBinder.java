/*
 * Creates a new MineFragmentBinder on each bind call, passing the finder and source through
 * unchanged. The returned Unbinder is what the caller keeps to undo the binding.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife finds this class by name next to MineFragment.
 * MineFragmentBinder does the actual binding.
 */
public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentBinder<>(target, finder, source);
  }
}
