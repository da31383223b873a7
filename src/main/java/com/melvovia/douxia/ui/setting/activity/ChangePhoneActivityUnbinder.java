/*
 * Binds ChangePhoneActivity's title, phone text and change button from the source and attaches
 * debounced clicks: the change button to onChangeClicked and the back arrow to onViewClicked. The
 * button's single lookup feeds both its field and its listener. unbind nulls the three fields,
 * detaches both listeners and clears the target, and it throws IllegalStateException if called
 * twice.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the phone change screen: change and back get click handlers.
 */
public class ChangePhoneActivityUnbinder<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View btnChangeView;

  /**
   * Held only so unbind can remove its listener, because the back arrow has no field on the
   * target.
   */
  private View ivReturnView;

  public ChangePhoneActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onChangeClicked'");
    target.mBtnChange = finder.castView(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClicked();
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
    // Calling unbind a second time stops here instead of failing on a nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mBtnChange = null;

    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
