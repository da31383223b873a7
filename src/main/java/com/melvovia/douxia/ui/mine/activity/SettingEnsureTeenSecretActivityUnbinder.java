/*
 * ButterKnife binding for SettingEnsureTeenSecretActivity. The constructor looks up five required
 * views, assigns the public fields, and attaches debounced click listeners to the back arrow and
 * the next button. unbind clears the fields, detaches both listeners and then drops the target, so
 * it can run only once.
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
 * Binds the password confirmation of teen mode: back and next get click handlers.
 */
public class SettingEnsureTeenSecretActivityUnbinder<T extends SettingEnsureTeenSecretActivity> implements Unbinder {
  protected T target;

  private View ivReturnView;

  private View btnNextView;

  public SettingEnsureTeenSecretActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click target, so it is found once and cast to
    // ImageView, and the view is also kept for unbind.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onIvReturnClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    // Taps in quick succession are filtered, so a fast double tap does not call onIvReturnClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvReturnClicked();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVerificationCodeInput = finder.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mVerificationCodeInput'", PwdEditText.class);
    // Binding next wires onBtnNextClicked, which checks and submits the code.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnNextClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mVerificationCodeInput = null;
    target.mBtnNext = null;
    target.mTvTips = null;

    // Listeners are removed through the kept views because the target's fields were already nulled
    // above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
