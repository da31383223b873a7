/*
 * Fills GiftReceiveActivity's four view fields from the layout when it is constructed and hooks
 * the return icon to onViewClicked; unbind undoes both. The return view is kept in a field only so
 * that unbind can take its listener off again.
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
 * Binds GiftReceiveActivity's title bar and gift grid. The return icon, which has no field, goes
 * to onViewClicked.
 */
public class GiftReceiveActivityBinding<T extends GiftReceiveActivity> implements Unbinder {
  protected T target;

  private View returnView;

  public GiftReceiveActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRcvGiftList = finder.findRequiredViewAsType(source, R.id.rcv_gift_list, "field 'mRcvGiftList'", RecyclerView.class);
    // The description names the method in Butter Knife's error if iv_return is missing from the
    // layout.
    returnView = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // calls onViewClicked only once.
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mTvRight = null;
    target.mRcvGiftList = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through it.
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
