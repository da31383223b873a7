/*
 * Gives Butterknife the binding for a ChooseSkillItemDialog.Builder, which looks up its four views
 * and routes both header clicks back to it.
 */
package com.melvovia.douxia.widget.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSkillItemDialog$Builder_ViewBinder implements ViewBinder<ChooseSkillItemDialog.Builder> {
  @Override
  public Unbinder bind(Finder finder, ChooseSkillItemDialog.Builder target, Object source) {
    return new ChooseSkillItemDialog$Builder_ViewBinding<>(target, finder, source);
  }
}
