/*
 * Wires the VIP screen's views into a VipActivity's fields and routes two taps to its methods,
 * then undoes all of it in unbind(). The constructor looks up each view in source through the
 * Finder, failing if one is absent or of the wrong type. unbind() must be called at most once,
 * after the constructor, and clears the fields and listeners before it drops the target.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the VIP screen: state, plans and the buy button; buy and back get click handlers.
 */
public class VipActivityUnbinder<T extends VipActivity> implements Unbinder {
  protected T target;

  private View btnBuyView;

  private View ivReturnView;

  public VipActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvVipPhoto = finder.findRequiredViewAsType(source, R.id.iv_vip_photo, "field 'mIvVipPhoto'", ImageView.class);
    target.mTvVipName = finder.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mTvVipStatus = finder.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'mTvVipStatus'", TextView.class);
    target.mRecyclerVip = finder.findRequiredViewAsType(source, R.id.recycler_vip, "field 'mRecyclerVip'", RecyclerView.class);
    // btn_buy is both the mBtnBuy field and a click source, so it is looked up once as a plain
    // View and then cast. The View is also kept here so that unbind() can remove its listener.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onBuyClicked'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvVipPhoto = null;
    target.mTvVipName = null;
    target.mTvVipStatus = null;
    target.mRecyclerVip = null;
    target.mBtnBuy = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
