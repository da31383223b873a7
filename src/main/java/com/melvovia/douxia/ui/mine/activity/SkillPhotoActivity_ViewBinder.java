/*
 * Butter Knife binder for SkillPhotoActivity. bind delegates to createBinder, which passes target,
 * finder and source to SkillPhotoActivityUnbinder and returns that object as the Unbinder.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillPhotoActivity_ViewBinder implements ViewBinder<SkillPhotoActivity> {

    @Override
    public Unbinder bind(Finder finder, SkillPhotoActivity target, Object source) {
        return createBinder(finder, target, source);
    }

    public Unbinder createBinder(Finder finder, SkillPhotoActivity target, Object source) {
        return new SkillPhotoActivityUnbinder<>(target, finder, source);
    }
}
