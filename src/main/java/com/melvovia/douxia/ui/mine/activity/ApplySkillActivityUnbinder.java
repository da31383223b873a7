/*
 * Binds ApplySkillActivity's title, step bar and fragment container as fields and hooks iv_return
 * to the no-argument target.onClick through a debounced listener. The return view is looked up
 * only for its click and kept only so unbind can remove that listener. unbind then clears the
 * three fields and the target.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds ApplySkillActivity: title, step bar and the fragment container; back calls onClick().
 */
public class ApplySkillActivityUnbinder<T extends ApplySkillActivity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  public ApplySkillActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlStepContainer = finder.findRequiredViewAsType(source, R.id.ll_step_container, "field 'mLlStepContainer'", LinearLayout.class);
    target.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    // iv_return is never stored on the target. The handler takes no view, so the click is
    // forwarded without one.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLlStepContainer = null;
    target.mFlContainer = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
