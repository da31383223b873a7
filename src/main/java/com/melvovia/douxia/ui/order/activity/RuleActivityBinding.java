/*
 * Connects the rules screen's recycler, title and return button to the activity and routes
 * return-button clicks to its no-argument onViewClicked. unbind clears the fields and the single
 * listener, and throws if called twice.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class RuleActivityBinding<T extends RuleActivity> implements Unbinder {
  protected T target;

  private View returnView;

  public RuleActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRulesRecycler = finder.findRequiredViewAsType(source, R.id.rules_recycler, "field 'mRulesRecycler'", RecyclerView.class);
    // Unlike the recharge bindings, iv_return here is also stored on the activity as mIvReturn.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of working on a null returnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRulesRecycler = null;
    target.mIvReturn = null;
    target.mTvTitle = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
