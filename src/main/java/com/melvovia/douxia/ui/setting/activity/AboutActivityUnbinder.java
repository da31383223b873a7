/*
 * Wires the about screen's views into an AboutActivity and releases them again. The constructor
 * fills mTvTitle and mTvVersion and sets debounced click listeners that call onCheckUpdateClicked
 * and onViewClicked. The clicked views are kept in fields so that unbind can clear their
 * listeners. unbind works once: it nulls the view fields, the listeners and the target, and a
 * second call throws IllegalStateException.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the about screen: the update check and back get click handlers.
 */
public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View layoutCheckUpdateView;

  private View ivReturnView;

  public AboutActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the view, and the given description names it
    // in the error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_check_update, "method 'onCheckUpdateClicked'");
    layoutCheckUpdateView = view;
    // Debouncing drops a click that follows another one at once, so a double tap starts only one
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvVersion = null;

    layoutCheckUpdateView.setOnClickListener(null);
    layoutCheckUpdateView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
