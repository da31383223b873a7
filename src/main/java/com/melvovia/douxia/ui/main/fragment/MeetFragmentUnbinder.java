/*
 * Butter Knife binding for MeetFragment. It writes the indicator and pager into the fragment's
 * fields and makes the back view call the fragment's no-argument onClick; unbind reverses both and
 * may run only once.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

/**
 * Binds MeetFragment's title indicator and pager; the back view closes the screen.
 */
public class MeetFragmentUnbinder<T extends MeetFragment> implements Unbinder {
  protected T target;

  /**
   * The back view has no field on the fragment, so this reference is the only way unbind can
   * remove its listener.
   */
  private View llBackView;

  public MeetFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
