/*
 * Butter Knife binding entry for ApplyGirlGodActivity: bind wraps the target, finder and source in
 * a new ApplyGirlGodActivityUnbinder and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ApplyGirlGodActivity_ViewBinder implements ViewBinder<ApplyGirlGodActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyGirlGodActivity target, Object source) {
    return new ApplyGirlGodActivityUnbinder<>(target, finder, source);
  }
}
