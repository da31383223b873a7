/*
 * Fills SearchResultActivity's view fields from the source when constructed and empties them in
 * unbind; it keeps the target and the return view so unbind can reach them. Each lookup is
 * required, so a layout without one of these ids fails at bind time rather than later.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds SearchResultActivity's title bar and result list; the return view closes the screen.
 */
public class SearchResultActivityBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  public SearchResultActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // Clicks on the return view reach target.onViewClicked through Butter Knife's debouncing
    // listener, which drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSearchListRecycler = finder.findRequiredViewAsType(source, R.id.search_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mTvRight = null;
    target.mIvReturn = null;
    target.mSearchListRecycler = null;

    // Removing the listener stops the view from holding a reference to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
