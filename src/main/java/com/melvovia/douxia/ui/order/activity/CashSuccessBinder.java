/*
 * Binds the success screen: five cash text views and the title are looked up and stored in the
 * activity, and the complete button and the return icon forward taps to onViewClicked(View).
 * unbind clears the seven activity fields, detaches both listeners, then releases the target, and
 * it throws on a repeat call.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class CashSuccessBinder<T extends CashSuccessActivity> implements Unbinder {
  protected T target;

  private View viewBtnComplete;

  private View viewIvReturn;

  public CashSuccessBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvCashType = finder.findRequiredViewAsType(source, R.id.tv_cash_type, "field 'mTvCashType'", TextView.class);
    target.mTvCashAccount = finder.findRequiredViewAsType(source, R.id.tv_cash_account, "field 'mTvCashAccount'", TextView.class);
    target.mTvCashMoney = finder.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
    target.mTvCashFee = finder.findRequiredViewAsType(source, R.id.tv_cash_fee, "field 'mTvCashFee'", TextView.class);
    target.mCashActual = finder.findRequiredViewAsType(source, R.id.cash_actual, "field 'mCashActual'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The return icon gets a listener but no field, so viewIvReturn is the only reference to it,
    // and the only way unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since every reference below is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCashType = null;
    target.mTvCashAccount = null;
    target.mTvCashMoney = null;
    target.mTvCashFee = null;
    target.mCashActual = null;
    target.mBtnComplete = null;
    target.mTvTitle = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
