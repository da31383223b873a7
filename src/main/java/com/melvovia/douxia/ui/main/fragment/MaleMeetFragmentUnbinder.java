/*
 * Butter Knife binding for MaleMeetFragment. The constructor looks up the images, the two price
 * options with their texts and the bottom container, and writes them into the fragment's fields.
 * It gives the three clickable views listeners that call onClick with the tapped view. unbind
 * clears the fields, detaches the listeners and can run only once.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds MaleMeetFragment's two price options and the call button, all sent to onClick.
 */
public class MaleMeetFragmentUnbinder<T extends MaleMeetFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here as well as in the fragment so unbind can detach the listener after the fragment's
   * fields are cleared.
   */
  private View llGodGirlView;

  private View llNormalGirlView;

  private View rlBottomContainerView;

  public MaleMeetFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvAni = finder.findRequiredViewAsType(source, R.id.iv_ani, "field 'mIvAni'", ImageView.class);
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvGodPrice = finder.findRequiredViewAsType(source, R.id.tv_god_price, "field 'mTvGodPrice'", TextView.class);
    target.mTvGodGirl = finder.findRequiredViewAsType(source, R.id.tv_god_girl, "field 'mTvGodGirl'", TextView.class);
    // Found as a plain View first so the same object gets both the field cast and the listener;
    // castView throws if it is not a LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_god_girl, "field 'mLlGodGirl' and method 'onClick'");
    target.mLlGodGirl = finder.castView(view, R.id.ll_god_girl, "field 'mLlGodGirl'", LinearLayout.class);
    llGodGirlView = view;
    // All three listeners call the same onClick with the view, so the fragment tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNormalPrice = finder.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'mTvNormalPrice'", TextView.class);
    target.mTvNormalGirl = finder.findRequiredViewAsType(source, R.id.tv_normal_girl, "field 'mTvNormalGirl'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_normal_girl, "field 'mLlNormalGirl' and method 'onClick'");
    target.mLlNormalGirl = finder.castView(view, R.id.ll_normal_girl, "field 'mLlNormalGirl'", LinearLayout.class);
    llNormalGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'mRlBottomContainer' and method 'onClick'");
    target.mRlBottomContainer = finder.castView(view, R.id.rl_bottom_container, "field 'mRlBottomContainer'", RelativeLayout.class);
    rlBottomContainerView = view;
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
    // A second call throws because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAni = null;
    target.mIvBg = null;
    target.mTvGodPrice = null;
    target.mTvGodGirl = null;
    target.mLlGodGirl = null;
    target.mTvNormalPrice = null;
    target.mTvNormalGirl = null;
    target.mLlNormalGirl = null;
    target.mRlBottomContainer = null;

    // The anonymous listeners capture target; detaching them stops the views from keeping the
    // fragment reachable.
    llGodGirlView.setOnClickListener(null);
    llGodGirlView = null;
    llNormalGirlView.setOnClickListener(null);
    llNormalGirlView = null;
    rlBottomContainerView.setOnClickListener(null);
    rlBottomContainerView = null;

    this.target = null;
  }
}
