/*
 * Butter Knife binder for Test1Activity. bind delegates to createBinder, which passes target,
 * finder and source to Test1ActivityUnbinder and returns that object as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Test1Activity_ViewBinder implements ViewBinder<Test1Activity> {

    @Override
    public Unbinder bind(Finder finder, Test1Activity target, Object source) {
        return createBinder(finder, target, source);
    }

    public Unbinder createBinder(Finder finder, Test1Activity target, Object source) {
        return new Test1ActivityUnbinder<>(target, finder, source);
    }
}
