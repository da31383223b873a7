/*
 * Binds two image views, a capture container, a next button and a re-capture text to a
 * SkillAuthFragment's fields. Clicks on the container and the button go to the fragment's single
 * onClick method. Those two clickable views are also kept in private fields, so unbind can remove
 * their listeners after clearing the fragment's fields.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SkillAuthFragmentBinder<T extends SkillAuthFragment> implements Unbinder {
  protected T target;

  /**
   * unbind uses these two fields without a null check; it relies on the constructor having set
   * both of them or thrown.
   */
  private View viewAuthPtContainer;

  private View viewNext;

  public SkillAuthFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvSample = finder.findRequiredViewAsType(source, R.id.iv_sample, "field 'mIvSample'", ImageView.class);
    target.mIvSelf = finder.findRequiredViewAsType(source, R.id.iv_self, "field 'mIvSelf'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fl_auth_pt_container, "field 'mFlAuthPtContainer' and method 'onClick'");
    target.mFlAuthPtContainer = finder.castView(view, R.id.fl_auth_pt_container, "field 'mFlAuthPtContainer'", FrameLayout.class);
    viewAuthPtContainer = view;
    // Clicks are debounced, so a quick second tap on either view before the re-enable task runs is
    // ignored. Both views land in onClick, which gets the View to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTvReCapture gets a field but no listener here, so unbind only nulls it.
    target.mTvReCapture = finder.findRequiredViewAsType(source, R.id.tv_re_capture, "field 'mTvReCapture'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSample = null;
    target.mIvSelf = null;
    target.mFlAuthPtContainer = null;
    target.mBtnNext = null;
    target.mTvReCapture = null;

    // Each listener captures the fragment, so it is removed before the private reference is
    // dropped.
    viewAuthPtContainer.setOnClickListener(null);
    viewAuthPtContainer = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
