/*
 * Binds the tab indicator and the lazy view pager of a NoteExchangeCoinFragment's layout to its
 * fields. No listeners are attached, so unbind only nulls the two fields.
 */
package com.melvovia.douxia.ui.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

public class NoteExchangeCoinFragmentBinder<T extends NoteExchangeCoinFragment> implements Unbinder {
  protected T target;

  public NoteExchangeCoinFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mCommentTab = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mCommentTab'", MagicIndicator.class);
    target.mOrderViewpager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewpager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentTab = null;
    target.mOrderViewpager = null;

    this.target = null;
  }
}
