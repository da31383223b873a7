/*
 * Binds a WhoVisitedMeActivity's views through ButterKnife by passing the target, finder and
 * source into a new WhoVisitedMeActivityUnbinder, which it returns.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhoVisitedMeActivity_ViewBinder implements ViewBinder<WhoVisitedMeActivity> {
    @Override
    public Unbinder bind(Finder finder, WhoVisitedMeActivity target, Object source) {
        return new WhoVisitedMeActivityUnbinder<>(target, finder, source);
    }
}
