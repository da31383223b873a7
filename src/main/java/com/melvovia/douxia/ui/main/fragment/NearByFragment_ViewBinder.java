/*
 * Creates a FragmentBinder for the given NearByFragment, finder and source, and returns it as the
 * Unbinder that later releases the bindings.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvovia.douxia.ui.main.fragment.FragmentBinder;

public final class NearByFragment_ViewBinder implements ViewBinder<NearByFragment> {
  @Override
  public Unbinder bind(Finder finder, final NearByFragment target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }
}
