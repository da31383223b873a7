/*
 * Looks up four views by id in the given source, stores them in the target fragment's fields, and
 * routes clicks on the next button to its onViewClicked method. unbind clears all of this and can
 * succeed only once, since it nulls target at the end.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SkillStatusFragmentBinding<T extends SkillStatusFragment> implements Unbinder {
  protected T target;

  private View btnNextView;

  public SkillStatusFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusTips = finder.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'mTvStatusTips'", TextView.class);
    // The button is stored on the fragment and also kept in btnNextView, so unbind can still reach
    // it to remove the listener after nulling the field.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, so in this binding onViewClicked fires only from this
        // one button.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvStatus = null;
    target.mTvStatusTips = null;
    target.mBtnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
