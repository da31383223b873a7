/*
 * ButterKnife binder for MySkillListActivity: bind only forwards to createBinding, which returns a
 * new MySkillListActivityUnbinder built from the target activity, the finder and the source
 * object.
 */
package com.melvovia.douxia.ui.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySkillListActivity_ViewBinder implements ViewBinder<MySkillListActivity> {
  @Override
  public Unbinder bind(Finder finder, MySkillListActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, MySkillListActivity target, Object source) {
    return new MySkillListActivityUnbinder<>(target, finder, source);
  }
}
