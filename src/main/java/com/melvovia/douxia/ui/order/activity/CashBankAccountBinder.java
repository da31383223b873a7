/*
 * Finds the bank-account screen's views in the source object through the Finder and stores them in
 * the target activity's fields. It also sends taps on the return icon, the bank chooser row and
 * the complete button to the activity's single onViewClicked(View) handler. The constructor does
 * every lookup at once, so it must run after the layout exists, because a required lookup fails
 * when its id is absent. unbind reverses the work: it clears each field, detaches the three
 * listeners and drops the target, and it may be called only once.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.EditTextWithDel;

/**
 * Generic over T so a subclass of the activity can use the same binding; the fields it writes must
 * therefore be reachable from this package.
 */
public class CashBankAccountBinder<T extends CashBankAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.mIvReturn so unbind can still reach the view to detach its listener
   * after the activity's fields have been nulled.
   */
  private View viewIvReturn;

  private View viewLayoutChooseBank;

  private View viewBtnComplete;

  public CashBankAccountBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A clickable view is first found uncast and remembered, then cast, so the same View object
    // backs both the activity field and the listener.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    // Each listener captures target, so the view keeps the activity reachable until unbind removes
    // the listener; onViewClicked gets the tapped view and must tell the three sources apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Both input fields are bound as EditTextWithDel, so the activity fields must be declared with
    // that type or a supertype of it.
    target.mEdtAlipayName = finder.findRequiredViewAsType(source, R.id.edt_alipay_name, "field 'mEdtAlipayName'", EditTextWithDel.class);
    target.mTvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mEdtAlipayAccount = finder.findRequiredViewAsType(source, R.id.edt_alipay_account, "field 'mEdtAlipayAccount'", EditTextWithDel.class);
    view = finder.findRequiredView(source, R.id.layout_choose_bank, "field 'mLayoutChooseBank' and method 'onViewClicked'");
    target.mLayoutChooseBank = finder.castView(view, R.id.layout_choose_bank, "field 'mLayoutChooseBank'", RelativeLayout.class);
    viewLayoutChooseBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBankTvName = finder.findRequiredViewAsType(source, R.id.bank_tv_name, "field 'mBankTvName'", TextView.class);
    target.mBankTvChoose = finder.findRequiredViewAsType(source, R.id.bank_tv_choose, "field 'mBankTvChoose'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, fails here instead of reaching the null
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mTvName = null;
    target.mEdtAlipayName = null;
    target.mTvAccount = null;
    target.mEdtAlipayAccount = null;
    target.mLayoutChooseBank = null;
    target.mBtnComplete = null;
    target.mBankTvName = null;
    target.mBankTvChoose = null;

    // Removing the listeners drops each view's reference back to the activity through the captured
    // target.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLayoutChooseBank.setOnClickListener(null);
    viewLayoutChooseBank = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
