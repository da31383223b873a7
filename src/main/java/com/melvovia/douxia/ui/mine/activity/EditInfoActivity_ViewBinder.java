/*
 * ButterKnife binder for EditInfoActivity: bind builds an EditInfoActivityUnbinder from the
 * target, finder and source and returns it.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInfoActivity_ViewBinder implements ViewBinder<EditInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, EditInfoActivity target, Object source) {
    return new EditInfoActivityUnbinder<>(target, finder, source);
  }
}
