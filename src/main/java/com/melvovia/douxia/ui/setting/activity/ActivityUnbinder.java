/*
 * Wires GuanWActivity's views from the found layout into its public fields and sends both the copy
 * and the back clicks to one handler, passing the clicked view so the target can branch on its id.
 * The constructor does all the binding at once. unbind undoes it a single time: it nulls the
 * target's fields, detaches both listeners and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds GuanWActivity: title, the site address, its copy button and the tips. Back and copy
 * call onViewClicked with the clicked view.
 */
public class ActivityUnbinder<T extends GuanWActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back listener, since the back view has no field on the
   * target.
   */
  private View viewIvReturn;

  private View viewTvHttpCopy;

  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHttp = finder.findRequiredViewAsType(source, R.id.tv_http, "field 'mTvHttp'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_http_copy, "field 'mTvHttpCopy' and method 'onViewClicked'");
    target.mTvHttpCopy = finder.castView(view, R.id.tv_http_copy, "field 'mTvHttpCopy'", TextView.class);
    viewTvHttpCopy = view;
    // Both listeners debounce repeated clicks and capture the final target, so they stay tied to
    // it until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvHttp = null;
    target.mTvHttpCopy = null;
    target.mTvTips = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvHttpCopy.setOnClickListener(null);
    viewTvHttpCopy = null;

    this.target = null;
  }
}
