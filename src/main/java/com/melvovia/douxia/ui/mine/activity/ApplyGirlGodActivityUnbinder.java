/*
 * Fills ApplyGirlGodActivity's eight view fields from source and attaches a debounced listener to
 * iv_return that passes the tapped view to target.onClick. Only that one listener is kept, so
 * unbind detaches just it after clearing the fields. Each lookup is required, so the layout must
 * provide all eight ids with the given types, including a GifImageView under iv_top1_bg.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds ApplyGirlGodActivity: the title bar, the animated top image and the evaluation text.
 * Only back takes a click.
 */
public class ApplyGirlGodActivityUnbinder<T extends ApplyGirlGodActivity> implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener this constructor sets.
   */
  private View viewIvReturn;

  public ApplyGirlGodActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only. This binder wires no clicks for them, so
    // iv_title_right and tv_right get no handler from here.
    target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTop1Bg = finder.findRequiredViewAsType(source, R.id.iv_top1_bg, "field 'mIvTop1Bg'", GifImageView.class);
    target.mTvApplyGod = finder.findRequiredViewAsType(source, R.id.tv_apply_god, "field 'mTvApplyGod'", TextView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it reaches viewIvReturn, which the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReturn = null;
    target.mIvTitle = null;
    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mTvRight = null;
    target.mIvTop1Bg = null;
    target.mTvApplyGod = null;
    target.mRlLayout = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
