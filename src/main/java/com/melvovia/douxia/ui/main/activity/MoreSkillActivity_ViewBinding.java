/*
 * Only forwards the constructor's target, finder and source to MoreSkillActivityBinding, which
 * does all of the binding and unbinding.
 */
package com.melvovia.douxia.ui.main.activity;

import butterknife.internal.Finder;

/**
 * The name MoreSkillActivity_ViewBinder asks for; the binding itself is MoreSkillActivityBinding.
 */
public class MoreSkillActivity_ViewBinding<T extends MoreSkillActivity> extends MoreSkillActivityBinding<T> {

  public MoreSkillActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
