/*
 * Connects ComplainActivity to its layout. The constructor looks up the title, reason group and
 * detail field and stores them into the activity's fields, then puts a debounced listener on the
 * back button and on the submit button, both forwarding to onViewClicked. unbind undoes all of
 * this and may be called only once.
 */
package com.melvovia.douxia.ui.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds ComplainActivity's views and click handlers; unbind clears them.
 */
public class ComplainActivityUnbinder<T extends ComplainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener again.
   */
  private View ivReturnView;

  private View btnComplainSubmitView;

  public ComplainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgReason = finder.findRequiredViewAsType(source, R.id.rg_complain_reason, "field 'mRgReason'", RadioGroup.class);
    target.mEtDetail = finder.findRequiredViewAsType(source, R.id.et_complain_detail, "field 'mEtDetail'", EditText.class);
    // Both clickable views go to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complain_submit, "method 'onViewClicked'");
    btnComplainSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRgReason = null;
    target.mEtDetail = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnComplainSubmitView.setOnClickListener(null);
    btnComplainSubmitView = null;

    this.target = null;
  }
}
