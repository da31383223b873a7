/*
 * Wires the card cash screen's views into the target activity. Text, image and edit views are only
 * looked up and stored. Six views also get a debounced click listener that forwards to the
 * activity's onViewClicked(View): the return icon, the right title text, the add-account row, the
 * bank-account row, the rule text and the apply button. The Finder fails on a missing id or a
 * wrong type, so the layout must already hold every one of these views. unbind mirrors the
 * constructor: it nulls the fields, removes the six listeners and releases the target, and it can
 * run only once.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class CashBankCardBinder<T extends CashBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * One private View per clickable view, kept so unbind can remove its listener independently of
   * the activity's fields.
   */
  private View viewIvReturn;

  private View viewTvRight;

  private View viewLayoutAddAccount;

  private View viewLayoutBankAccount;

  private View viewCashRule;

  private View viewBtnApplyCash;

  public CashBankCardBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string appears only in the Finder's error when the id is missing or the view
    // is of the wrong type.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    // All six listeners call the same handler with the tapped view, so onViewClicked must branch
    // on v's id; the debouncing listener drops a tap that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mIvAddAccount = finder.findRequiredViewAsType(source, R.id.iv_add_account, "field 'mIvAddAccount'", ImageView.class);
    target.mTvTotalBal = finder.findRequiredViewAsType(source, R.id.tv_total_bal, "field 'mTvTotalBal'", TextView.class);
    target.mTvCashAvailable = finder.findRequiredViewAsType(source, R.id.tv_cash_available, "field 'mTvCashAvailable'", TextView.class);
    // Bound as a plain EditText, unlike the EditTextWithDel fields on the account screen.
    target.mCashEdt = finder.findRequiredViewAsType(source, R.id.cash_edt, "field 'mCashEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.layout_add_account, "field 'mLayoutAddAccount' and method 'onViewClicked'");
    target.mLayoutAddAccount = finder.castView(view, R.id.layout_add_account, "field 'mLayoutAddAccount'", RelativeLayout.class);
    viewLayoutAddAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCashCardNum = finder.findRequiredViewAsType(source, R.id.cash_card_num, "field 'mCashCardNum'", TextView.class);
    target.mCashCardName = finder.findRequiredViewAsType(source, R.id.cash_card_name, "field 'mCashCardName'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_bank_account, "field 'mLayoutBankAccount' and method 'onViewClicked'");
    target.mLayoutBankAccount = finder.castView(view, R.id.layout_bank_account, "field 'mLayoutBankAccount'", RelativeLayout.class);
    viewLayoutBankAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_rule, "field 'mCashRule' and method 'onViewClicked'");
    target.mCashRule = finder.castView(view, R.id.cash_rule, "field 'mCashRule'", TextView.class);
    viewCashRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is mCashIv but the id is cash_card_iv; the id alone decides which view is found.
    target.mCashIv = finder.findRequiredViewAsType(source, R.id.cash_card_iv, "field 'mCashIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_apply_cash, "field 'mBtnApplyCash' and method 'onViewClicked'");
    target.mBtnApplyCash = finder.castView(view, R.id.btn_apply_cash, "field 'mBtnApplyCash'", Button.class);
    viewBtnApplyCash = view;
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
    // Guards against a repeat unbind, which would otherwise fail on the null private views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mIvAddAccount = null;
    target.mTvTotalBal = null;
    target.mTvCashAvailable = null;
    target.mCashEdt = null;
    target.mLayoutAddAccount = null;
    target.mCashCardNum = null;
    target.mCashCardName = null;
    target.mLayoutBankAccount = null;
    target.mCashRule = null;
    target.mCashIv = null;
    target.mBtnApplyCash = null;

    // The fields are cleared first, so the listeners are removed through the private references,
    // which are still set at this point.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLayoutAddAccount.setOnClickListener(null);
    viewLayoutAddAccount = null;
    viewLayoutBankAccount.setOnClickListener(null);
    viewLayoutBankAccount = null;
    viewCashRule.setOnClickListener(null);
    viewCashRule = null;
    viewBtnApplyCash.setOnClickListener(null);
    viewBtnApplyCash = null;

    // Once target is null, any further unbind throws at the guard.
    this.target = null;
  }
}
