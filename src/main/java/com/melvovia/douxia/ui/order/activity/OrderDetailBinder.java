/*
 * Binds the order detail screen's title bar, tab indicator and lazy pager into the activity, and
 * hooks the return icon to onViewClicked. The return icon is the only clickable view here. The
 * indicator and pager are only stored, and this binding does not connect them to each other.
 * unbind nulls the six fields, removes the one listener and releases the target.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

public class OrderDetailBinder<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  private View viewIvReturn;

  public OrderDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the cash screens, this handler takes no argument, so the tapped view is not
        // passed on; that is enough only because a single view is wired to it.
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mCommentTab = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mCommentTab'", MagicIndicator.class);
    // The pager field must accept a LazyViewPager, because the cast uses that class.
    target.mOrderViewpager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewpager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here rather than calling setOnClickListener on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mCommentTab = null;
    target.mOrderViewpager = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
