/*
 * Butter Knife binding for RecFragment. The constructor fills the list, loading layout and top
 * button fields from source and routes taps on the button to onViewClicked. unbind clears all of
 * it and throws if called twice.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LoadingStatusLayout;

/**
 * Binds RecFragment's list, loading layout and stick-to-top button.
 */
public class RecFragment_ViewBinding<T extends RecFragment> implements Unbinder {
  protected T target;

  /**
   * Separate from the fragment's mRelTop so the listener can still be removed once that field is
   * cleared.
   */
  private View rlToTopView;

  public RecFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRcView = finder.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
    // Looked up once as a View, then cast for the field and reused for the listener; the cast
    // throws if the view is not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_to_top, "field 'mRelTop' and method 'onViewClicked'");
    target.mRelTop = finder.castView(view, R.id.rl_to_top, "field 'mRelTop'", RelativeLayout.class);
    rlToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcView = null;
    target.mLoadingStatusLayout = null;
    target.mRelTop = null;

    // Removing the listener drops the view's reference to the captured target.
    rlToTopView.setOnClickListener(null);
    rlToTopView = null;

    this.target = null;
  }
}
