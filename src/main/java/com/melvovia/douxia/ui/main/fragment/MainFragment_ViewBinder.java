/*
 * Binds MainFragment's views for ButterKnife by returning a new MainFragment_ViewBinding for the
 * target, finder and source.
 */
package com.melvovia.douxia.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
    @Override
    public Unbinder bind(Finder finder, MainFragment target, Object source) {
        return new MainFragment_ViewBinding<>(target, finder, source);
    }
}
