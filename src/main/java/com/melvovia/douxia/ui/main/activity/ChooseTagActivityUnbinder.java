/*
 * Binds a ChooseTagActivity's title and TagFlowLayout fields and sends clicks on its return and
 * submit views to two separate no-argument handlers. unbind reverses this once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

public class ChooseTagActivityUnbinder<T extends ChooseTagActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  private View btnSubmitView;

  public ChooseTagActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    // The return view gets only a listener and no field. The no-argument onViewClicked it calls
    // cannot see which view fired.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    // Submit clicks go to onSubmitClicked. The debouncing listener ignores a click that arrives
    // before the main thread re-enables clicks after the previous one.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mFlowLayout = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
