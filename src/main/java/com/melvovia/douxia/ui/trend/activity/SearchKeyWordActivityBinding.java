/*
 * Binds the keyword-search screen by looking up six views by id and storing them in the activity's
 * fields. The cancel text and the return icon are also hooked to onViewClicked(View) through
 * debounced listeners. unbind() clears those fields and listeners and then target, so it may run
 * only once per binding.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SearchKeyWordActivityBinding<T extends SearchKeyWordActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can detach the listener; the title, edit field, recycler and back views get
   * no listener and need no such reference.
   */
  private View tvCancelView;

  private View ivReturnView;

  public SearchKeyWordActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView fails with this description if tv_cancel is absent from the layout, and
    // castView fails if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtKeyWord = finder.findRequiredViewAsType(source, R.id.edt_key_word, "field 'mEdtKeyWord'", EditText.class);
    target.mKeyWordRecycler = finder.findRequiredViewAsType(source, R.id.key_word_recycler, "field 'mKeyWordRecycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvCancel = null;
    target.mEdtKeyWord = null;
    target.mKeyWordRecycler = null;
    target.mIvReturn = null;
    target.mTvBack = null;

    // Listeners capture target, so they are removed before the view references are dropped.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
