/*
 * Gives ButterKnife the binding for NoteExchangeProductFragment: every bind call creates a new
 * NoteExchangeProductFragmentBinder over the target, finder and source and returns it as the
 * Unbinder.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for NoteExchangeProductFragment: delegates the binding to NoteExchangeProductFragmentBinder.
 */
public final class NoteExchangeProductFragment_ViewBinder implements ViewBinder<NoteExchangeProductFragment> {
  @Override
  public Unbinder bind(Finder finder, NoteExchangeProductFragment target, Object source) {
    return new NoteExchangeProductFragmentBinder<>(target, finder, source);
  }
}
