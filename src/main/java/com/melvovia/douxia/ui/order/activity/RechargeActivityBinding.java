/*
 * Connects a recharge screen's views to the activity's fields and sends their clicks to its
 * onViewClicked handlers. The constructor finds each required view by id in source through Finder,
 * stores it in the matching target field, and puts a debouncing click listener on the four
 * clickable views. It also keeps its own reference to each of those four views. Once fields are in
 * use, unbind clears the target fields, removes those listeners and drops the target. A second
 * unbind throws.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class RechargeActivityBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * This and the other private view fields exist only so unbind can remove click listeners;
   * iv_return has no target field, so returnView is its only reference.
   */
  private View rightView;

  private View alipayLayoutView;

  private View wxpayLayoutView;

  private View returnView;

  public RechargeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView needs the id to be present in source; the quoted text names the field and
    // method that depend on it.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so the shared handler can tell tv_right, layout_alipay and
        // layout_wxpay apart by id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcvRecharge = finder.findRequiredViewAsType(source, R.id.rcv_recharge, "field 'mRcvRecharge'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onViewClicked'");
    target.mLayoutAlipay = finder.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", LinearLayout.class);
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutNative = finder.findRequiredViewAsType(source, R.id.ll_native_layout, "field 'mLayoutNative'", LinearLayout.class);
    target.mLlLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.layout_wxpay, "field 'mLayoutWxpay' and method 'onViewClicked'");
    target.mLayoutWxpay = finder.castView(view, R.id.layout_wxpay, "field 'mLayoutWxpay'", LinearLayout.class);
    wxpayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlAliH5Layout = finder.findRequiredViewAsType(source, R.id.fl_ali_h5_layout, "field 'mFlAliH5Layout'", FrameLayout.class);
    target.mFlWechatH5Layout = finder.findRequiredViewAsType(source, R.id.fl_wechat_h5_layout, "field 'mFlWechatH5Layout'", FrameLayout.class);
    // The return button is bound for its click only and never stored on the activity.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener calls the no-argument onViewClicked overload, while the other three pass
        // the view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the view references below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRcvRecharge = null;
    target.mLayoutAlipay = null;
    target.mLayoutNative = null;
    target.mLlLayout = null;
    target.mLayoutWxpay = null;
    target.mFlAliH5Layout = null;
    target.mFlWechatH5Layout = null;

    rightView.setOnClickListener(null);
    rightView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wxpayLayoutView.setOnClickListener(null);
    wxpayLayoutView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    // Cleared last, so a later unbind hits the guard above.
    this.target = null;
  }
}
