/*
 * Binds six views of a SearchDxResultActivity layout to fields of the target and forwards clicks
 * on the return image to its no-argument onViewClicked(). unbind reverses this: it nulls the
 * target's fields, removes the one click listener and drops target, so a second call throws.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SearchDxResultActivityBinding<T extends SearchDxResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable return view, which is also stored as target.mIvReturn, so unbind can still
   * remove its listener after that field is nulled.
   */
  private View returnView;

  public SearchDxResultActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The view is looked up once and then cast separately because it is used both as a typed field
    // and as a click source.
    View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLLEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mSearchListRecycler = finder.findRequiredViewAsType(source, R.id.search_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLLEmpty = null;
    target.mIvTitleRight = null;
    target.mSearchListRecycler = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
