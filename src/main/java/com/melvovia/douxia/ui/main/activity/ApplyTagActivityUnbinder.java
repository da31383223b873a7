/*
 * Wires an ApplyTagActivity's title and right-hand text views into its fields and routes clicks on
 * four views to its onViewClicked(View). All lookups and listeners are set up in the constructor,
 * so source must already hold the layout. unbind undoes both and may run only once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class ApplyTagActivityUnbinder<T extends ApplyTagActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to spot a second call.
   */
  protected T target;

  /**
   * A reference is kept for each clickable view, including the two with no activity field, so
   * unbind can detach its listener.
   */
  private View tvRightView;

  private View ivStartRecordView;

  private View ivReturnView;

  private View applyTagView;

  public ApplyTagActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text names the binding
    // in that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // All four listeners pass the clicked view on, so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_record, "field 'mIvStartRecord' and method 'onViewClicked'");
    target.mIvStartRecord = finder.castView(view, R.id.iv_start_record, "field 'mIvStartRecord'", ImageView.class);
    ivStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_tag, "method 'onViewClicked'");
    applyTagView = view;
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
    // A second unbind throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvStartRecord = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    applyTagView.setOnClickListener(null);
    applyTagView = null;

    this.target = null;
  }
}
