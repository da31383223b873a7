/*
 * Butter Knife binding for RecListHeaderHolder. The constructor casts the search layout into the
 * holder's field and makes it call onViewClicked when tapped; unbind clears the field and the
 * listener and can run only once.
 */
package com.melvovia.douxia.ui.main.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the search header of the recommendation list; a tap opens the search screen.
 */
public class RecListHeaderHolderUnbinder<T extends RecListHeaderHolder> implements Unbinder {
  protected T target;

  /**
   * Held so the listener can be removed after the holder's field is cleared.
   */
  private View layoutSearchView;

  public RecListHeaderHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    layoutSearchView = view;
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
    // A second unbind throws because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutSearch = null;

    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;

    this.target = null;
  }
}
