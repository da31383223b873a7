/*
 * Wires the remark screen's views into a MarkNameActivity and later removes that wiring. The
 * constructor looks up each required view in source, casts it, stores it in the target's fields
 * and sets debounced click listeners. unbind nulls those fields, detaches both listeners and drops
 * the target, so a second unbind throws. The two clickable views are kept here only so their
 * listeners can be cleared.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.EditTextWithDel2;

/**
 * Binds the remark screen. tv_right calls both of the screen's onClick methods, in the order they
 * are declared.
 */
public class MarkNameActivityUnbinder<T extends MarkNameActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  private View tvRightView;

  public MarkNameActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message is built from
    // the description naming the field and method.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // handling is reset, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and methods 'onClick' and 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    target.mNickNameEdt = finder.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'mNickNameEdt'", EditTextWithDel2.class);
    target.mTvNickNameTips = finder.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'mTvNickNameTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeated call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mNickNameEdt = null;
    target.mTvNickNameTips = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Dropping the target lets the activity be collected and marks this binder as spent.
    this.target = null;
  }
}
