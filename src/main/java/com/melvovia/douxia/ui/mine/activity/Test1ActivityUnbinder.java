/*
 * Looks up the views of a Test1Activity in source by id, stores five TextViews into the target's
 * fields, and routes clicks on iv_return and btn_1 to target.onClick through debouncing listeners.
 * The two clickable views are kept here, since the target has no fields for them, so that unbind()
 * can detach their listeners. unbind() then clears everything it set.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds Test1Activity: five text views; back and the first button call onClick.
 */
public class Test1ActivityUnbinder<T extends Test1Activity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  private View viewBtn1;

  public Test1ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = finder.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = finder.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mTv5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    // Kept only so unbind() can remove this listener later.
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_1, "method 'onClick'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is nulled last, so a second unbind() throws instead
    // of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTv5 = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;

    this.target = null;
  }
}
