/*
 * Binds a ConfirmOrderActivity's order views to its fields. These are the photo, skill name,
 * charge type, service time, order number, prices, remark input and its limit label, nickname and
 * an EditTextWithNum. Clicks on the return, time-selection and confirm views go to
 * onViewClicked(View). All bindings are made in the constructor, and a missing or mistyped view
 * throws there. unbind nulls the fourteen fields and detaches the three listeners, and may run
 * only once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.EditTextWithNum;

public class ConfirmOrderActivityUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views have no activity field. These references exist only so unbind can
   * remove their listeners.
   */
  private View ivReturnView;

  private View layoutSelectTimeView;

  private View tvConfirmOrderView;

  public ConfirmOrderActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvSkillName = finder.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'mTvSkillName'", TextView.class);
    target.mTvChargeType = finder.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'mTvChargeType'", TextView.class);
    target.mTvServiceTime = finder.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mEdtInput = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mTvInputLimit = finder.findRequiredViewAsType(source, R.id.tv_input_limit, "field 'mTvInputLimit'", TextView.class);
    target.mTvAllPriceTxt = finder.findRequiredViewAsType(source, R.id.tv_all_price_txt, "field 'mTvAllPriceTxt'", TextView.class);
    target.mTvOrderPriceAll = finder.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'mTvOrderPriceAll'", TextView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The cast only requires that the view be an EditTextWithNum or a subclass of it.
    target.mEditNum = finder.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", EditTextWithNum.class);
    // All three listeners pass the view on, so onViewClicked must tell return, time selection and
    // confirm apart by view id.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    // A click that arrives before the main thread has re-enabled clicks after the previous one is
    // ignored by this debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_time, "method 'onViewClicked'");
    layoutSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_order, "method 'onViewClicked'");
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a finished unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvPhoto = null;
    target.mTvSkillName = null;
    target.mTvChargeType = null;
    target.mTvServiceTime = null;
    target.mTvOrderNum = null;
    target.mTvOrderPrice = null;
    target.mEdtInput = null;
    target.mTvInputLimit = null;
    target.mTvAllPriceTxt = null;
    target.mTvOrderPriceAll = null;
    target.mTvNickName = null;
    target.mTvPrice = null;
    target.mEditNum = null;

    // Clearing the listeners removes the anonymous classes holding target, so these views no
    // longer reference the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    layoutSelectTimeView.setOnClickListener(null);
    layoutSelectTimeView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;

    this.target = null;
  }
}
