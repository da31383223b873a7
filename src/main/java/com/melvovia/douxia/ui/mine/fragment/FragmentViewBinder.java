/*
 * Binds AuthSampleFragment's title field and sends taps on the capture and back views to a single
 * onViewClicked. It passes the tapped view, so the handler can tell the two apart by id. Both
 * listeners drop rapid repeat taps. unbind() nulls the field, removes both listeners and forgets
 * the target, and throws if called again.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds AuthSampleFragment: its title; the capture button and back call onViewClicked.
 */
public class FragmentViewBinder<T extends AuthSampleFragment> implements Unbinder {
  protected T target;

  private View viewIvCaptureAuth;

  private View viewIvReturn;

  public FragmentViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Neither clickable view is stored in the target. The two private fields here are the only
    // references, kept for unbind().
    view = finder.findRequiredView(source, R.id.iv_capture_auth, "method 'onViewClicked'");
    viewIvCaptureAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

    viewIvCaptureAuth.setOnClickListener(null);
    viewIvCaptureAuth = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
