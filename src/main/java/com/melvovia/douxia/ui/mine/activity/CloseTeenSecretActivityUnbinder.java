/*
 * Fills CloseTeenSecretActivity's code input, back arrow, title, tips and next button from source.
 * Only iv_return gets a listener, debounced, which calls target.onIvReturnClicked. The return view
 * is kept so unbind can remove that listener after clearing all five fields and the target.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.PwdEditText;

/**
 * Binds the screen that closes teen mode with its password. Only the back arrow has a handler;
 * the code input submits by itself.
 */
public class CloseTeenSecretActivityUnbinder<T extends CloseTeenSecretActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  public CloseTeenSecretActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This lookup is required: the layout must have a PwdEditText under verificationCodeInput, or
    // binding fails.
    target.mVerificationCodeInput = finder.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mVerificationCodeInput'", PwdEditText.class);
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onIvReturnClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvReturnClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The next button is bound as a field only; this binder attaches no click to it.
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before it reaches ivReturnView, which the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerificationCodeInput = null;
    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mBtnNext = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
