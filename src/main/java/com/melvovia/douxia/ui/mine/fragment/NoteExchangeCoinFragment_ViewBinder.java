/*
 * Gives ButterKnife the binding for NoteExchangeCoinFragment: every bind call creates a new
 * NoteExchangeCoinFragmentBinder over the target, finder and source and returns it as the
 * Unbinder.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for NoteExchangeCoinFragment: delegates the binding to NoteExchangeCoinFragmentBinder.
 */
public final class NoteExchangeCoinFragment_ViewBinder implements ViewBinder<NoteExchangeCoinFragment> {
  @Override
  public Unbinder bind(Finder finder, NoteExchangeCoinFragment target, Object source) {
    return new NoteExchangeCoinFragmentBinder<>(target, finder, source);
  }
}
