/*
 * Hands view binding for EditSkillInfoActivity to EditSkillInfoBinder, passing target, finder and
 * source through unchanged.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditSkillInfoActivity_ViewBinder implements ViewBinder<EditSkillInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, EditSkillInfoActivity target, Object source) {
    return new EditSkillInfoBinder<>(target, finder, source);
  }
}
