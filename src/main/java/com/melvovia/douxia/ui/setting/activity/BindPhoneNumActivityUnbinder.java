/*
 * Fills BindPhoneNumActivity's public view fields from the source and attaches debounced click
 * listeners to the get code view, the bind button and the back arrow. Each listener calls one
 * no-argument handler on the target, so renaming or changing a handler means changing its
 * anonymous listener here too. The three clickable views are held in private fields only so unbind
 * can detach their listeners. unbind nulls the target's fields and the listeners a single time,
 * and a second call throws.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.EditPhoneNum;

/**
 * Binds the phone binding screen: get code, bind and back get click handlers.
 */
public class BindPhoneNumActivityUnbinder<T extends BindPhoneNumActivity> implements Unbinder {
  protected T target;

  private View tvGetCodeView;

  private View btnBindView;

  private View ivReturnView;

  public BindPhoneNumActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtPhone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditPhoneNum.class);
    target.mEdtCode = finder.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    // One lookup serves both the mTvGetCode field and the click handler, and castView checks that
    // the view is a TextView.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onGetCodeClicked'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onBindClicked'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClicked();
      }
    });
    // The back arrow has no field on the target; only its click is bound.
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
    // A null target marks the bindings as already cleared, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mTvGetCode = null;
    target.mBtnBind = null;

    // Listeners are removed so the views no longer reference the target after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
