/*
 * ButterKnife binding for TeenProtectActivity. It assigns the teen image, status text, title and
 * tips fields. It also attaches debounced listeners that send taps on the back arrow and the open
 * button to onViewClicked. Neither clickable view has a field in the activity, so both are held
 * here for unbind, which nulls the fields, removes the listeners and clears the target.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the teen protection entry screen. Back and open share the screen's onViewClicked.
 */
public class TeenProtectUnbinder<T extends TeenProtectActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  private View btnOpenView;

  public TeenProtectUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvTeen = finder.findRequiredViewAsType(source, R.id.iv_teen, "field 'mIvTeen'", ImageView.class);
    target.mTvTeenStatus = finder.findRequiredViewAsType(source, R.id.tv_teen_status, "field 'mTvTeenStatus'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The description names only the method because this view has no field.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked must branch on it to tell back from open.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    btnOpenView = view;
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
    // A second unbind throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTeen = null;
    target.mTvTeenStatus = null;
    target.mTvTitle = null;
    target.mTvTips = null;

    // The views kept in the constructor are the only route to these listeners.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;

    this.target = null;
  }
}
