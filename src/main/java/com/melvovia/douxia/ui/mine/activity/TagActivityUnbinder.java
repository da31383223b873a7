/*
 * ButterKnife binding for TagActivity. The constructor fills the back arrow, save text, title and
 * TagFlowLayout fields. The back arrow and the right-hand text both forward taps to onClick with
 * the tapped view. unbind nulls those fields, removes both listeners through the views it kept and
 * clears the target.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

/**
 * Binds TagActivity: the title bar and the tag flow layout. Back and save call onClick.
 */
public class TagActivityUnbinder<T extends TagActivity> implements Unbinder {
  protected T target;

  /**
   * The click-target views are held here as well, so unbind can reach them after the activity
   * fields are cleared.
   */
  private View viewIvReturn;

  private View viewTvRight;

  public TagActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick receives taps from both views, so the activity must branch on the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field type is TagFlowLayout, so a different widget under flowLayout fails the lookup.
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mFlowLayout = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
