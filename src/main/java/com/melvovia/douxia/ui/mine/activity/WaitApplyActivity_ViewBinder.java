/*
 * Binds a WaitApplyActivity's views through ButterKnife by passing the target, finder and source
 * into a new WaitApplyActivityUnbinder, which it returns.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitApplyActivity_ViewBinder implements ViewBinder<WaitApplyActivity> {
    @Override
    public Unbinder bind(Finder finder, WaitApplyActivity target, Object source) {
        return new WaitApplyActivityUnbinder<>(target, finder, source);
    }
}
