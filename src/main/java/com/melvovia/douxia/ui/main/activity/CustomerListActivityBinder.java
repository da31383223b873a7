/*
 * Binds the title bar and list views of a CustomerListActivity and sends taps on the return icon
 * and the right-hand title text to the activity's onViewClicked. The constructor fills the
 * activity's fields and attaches debounced listeners, and unbind clears both and may be called
 * only once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class CustomerListActivityBinder<T extends CustomerListActivity> implements Unbinder {
  protected T target;

  /**
   * closeView is bound to iv_return and kept here so that unbind can detach its listener.
   */
  private View closeView;

  private View rightView;

  public CustomerListActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Both clickable views are also fields on the activity. Each is therefore found as a View,
    // cast into the field, and kept as one reference for both uses.
    closeView = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(closeView, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    rightView = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(rightView, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    // The lookup throws if the layout lacks search_list_recycler or sw_layout, so this binder only
    // fits a layout that contains both.
    target.mSearchListRecycler = finder.findRequiredViewAsType(source, R.id.search_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here rather than with a NullPointerException on closeView or
    // rightView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mSearchListRecycler = null;
    target.mSwLayout = null;

    // Removing a listener drops the view's hidden reference to the activity before the binder lets
    // go of the view.
    closeView.setOnClickListener(null);
    closeView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
