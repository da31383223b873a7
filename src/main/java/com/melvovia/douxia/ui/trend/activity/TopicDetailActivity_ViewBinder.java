/*
 * Gives Butter Knife the binder for TopicDetailActivity: bind passes the target, finder and source
 * to a new TopicDetailActivityBinding and returns it as the Unbinder.
 */
package com.melvovia.douxia.ui.trend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point for TopicDetailActivity; binding is done by TopicDetailActivityBinding.
 */
public final class TopicDetailActivity_ViewBinder implements ViewBinder<TopicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailActivity target, Object source) {
    return new TopicDetailActivityBinding<>(target, finder, source);
  }
}
