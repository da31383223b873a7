/*
 * Butter Knife binder for TagActivity. bind delegates to createBinder, which passes target, finder
 * and source to TagActivityUnbinder and returns that object as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagActivity_ViewBinder implements ViewBinder<TagActivity> {

    @Override
    public Unbinder bind(Finder finder, TagActivity target, Object source) {
        return createBinder(finder, target, source);
    }

    public Unbinder createBinder(Finder finder, TagActivity target, Object source) {
        return new TagActivityUnbinder<>(target, finder, source);
    }
}
