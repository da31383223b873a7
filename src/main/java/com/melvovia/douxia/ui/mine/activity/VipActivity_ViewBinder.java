/*
 * Binds a VipActivity's views through ButterKnife by passing the target, finder and source into a
 * new VipActivityUnbinder, which it returns.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipActivity_ViewBinder implements ViewBinder<VipActivity> {
    @Override
    public Unbinder bind(Finder finder, VipActivity target, Object source) {
        return new VipActivityUnbinder<>(target, finder, source);
    }
}
