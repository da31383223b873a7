/*
 * Binds the order detail screen with four StepContentView steps, a tips line, a user name, game
 * details and order info texts, all stored in the activity's fields. Four views forward taps to
 * the activity's onClick(View): the next and cancel buttons, the connect text and the return icon.
 * Lookups run in a fixed order, and the Finder throws on the first missing view, so a faulty
 * layout leaves only the earlier fields set. unbind nulls all eighteen fields, removes the four
 * listeners and releases the target, once only.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.StepContentView;

public class OrderDxDetailBinder<T extends OrderDxDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the four clickable views, used by unbind after the activity's fields are
   * already null.
   */
  private View viewBtnNext;

  private View viewBtnCancel;

  private View viewTvConnectIm;

  private View viewIvReturn;

  public OrderDxDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The four steps come from the separate ids step_1 to step_4; if any one is missing, binding
    // stops there and none of the fields after it is set.
    target.mStep1 = finder.findRequiredViewAsType(source, R.id.step_1, "field 'mStep1'", StepContentView.class);
    target.mStep2 = finder.findRequiredViewAsType(source, R.id.step_2, "field 'mStep2'", StepContentView.class);
    target.mStep3 = finder.findRequiredViewAsType(source, R.id.step_3, "field 'mStep3'", StepContentView.class);
    target.mStep4 = finder.findRequiredViewAsType(source, R.id.step_4, "field 'mStep4'", StepContentView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // All four listeners call onClick(View), which has to tell next, cancel, connect and return
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The connect text is both stored and clickable, so it is found uncast, kept in
    // viewTvConnectIm, then cast to TextView.
    view = finder.findRequiredView(source, R.id.tv_connect_im, "field 'mTvConnectIm' and method 'onClick'");
    target.mTvConnectIm = finder.castView(view, R.id.tv_connect_im, "field 'mTvConnectIm'", TextView.class);
    viewTvConnectIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGamePhoto = finder.findRequiredViewAsType(source, R.id.iv_game_photo, "field 'mIvGamePhoto'", ImageView.class);
    target.mTvGameName = finder.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvOrderCoin = finder.findRequiredViewAsType(source, R.id.tv_order_coin, "field 'mTvOrderCoin'", TextView.class);
    target.mTvOrderInfo = finder.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mTvOrderInfo'", TextView.class);
    target.mTvPayInfo = finder.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", TextView.class);
    target.mTvServerTime = finder.findRequiredViewAsType(source, R.id.tv_server_time, "field 'mTvServerTime'", TextView.class);
    target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    // The return icon is bound for its click alone, so no activity field is written and the
    // description names only the method.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mStep4 = null;
    target.mTvTips = null;
    target.mBtnNext = null;
    target.mBtnCancel = null;
    target.mTvUserName = null;
    target.mTvConnectIm = null;
    target.mIvGamePhoto = null;
    target.mTvGameName = null;
    target.mTvOrderCoin = null;
    target.mTvOrderInfo = null;
    target.mTvPayInfo = null;
    target.mTvServerTime = null;
    target.mTvOrderNum = null;
    target.mTvOrderTime = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvConnectIm.setOnClickListener(null);
    viewTvConnectIm = null;
    // viewIvReturn is the only reference to the return icon, since the activity has no field for
    // it.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    // Releasing target last makes the guard above reject any later call.
    this.target = null;
  }
}
