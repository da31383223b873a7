/*
 * Binds a SkillPhotoFragment's level photo, tip texts, level row, next button and level sample
 * views to its fields. Clicks on the level photo, the level row and the next button go to the
 * fragment's onClick. Each of those three clickable views is fetched as a plain View, cast for the
 * fragment's field and also held privately. That lets unbind null the fragment's fields first and
 * then detach the three listeners. unbind may run once; a second call throws.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SkillPhotoFragmentBinder<T extends SkillPhotoFragment> implements Unbinder {
  protected T target;

  /**
   * These private references are used only by unbind to remove click listeners. The constructor
   * either sets all three of them or throws.
   */
  private View viewLevelPhoto;

  private View viewLevel;

  private View viewNext;

  public SkillPhotoFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvViewSample = finder.findRequiredViewAsType(source, R.id.tv_view_sample, "field 'mTvViewSample'", TextView.class);
    // Fetching the view as a plain View and then casting it lets one lookup fill both the
    // ImageView field and the private reference. A wrong type makes castView throw, with the field
    // named in its message.
    view = finder.findRequiredView(source, R.id.iv_level_photo, "field 'mIvLevelPhoto' and method 'onClick'");
    target.mIvLevelPhoto = finder.castView(view, R.id.iv_level_photo, "field 'mIvLevelPhoto'", ImageView.class);
    viewLevelPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPhotoTips = finder.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
    target.mTvPhotoBtTips = finder.findRequiredViewAsType(source, R.id.tv_photo_bt_tips, "field 'mTvPhotoBtTips'", TextView.class);
    target.mTvLevelText = finder.findRequiredViewAsType(source, R.id.tv_level_text, "field 'mTvLevelText'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_level, "field 'mRlLevel' and method 'onClick'");
    target.mRlLevel = finder.castView(view, R.id.rl_level, "field 'mRlLevel'", RelativeLayout.class);
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This btn_next id is also looked up in SkillAuthFragmentBinder, but each binder searches only
    // its own source, so the two lookups do not clash.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sample container and the sample photo take no listener, so unbind only nulls their
    // fields and keeps no private reference for them.
    target.mLlLevelSampleContainer = finder.findRequiredViewAsType(source, R.id.ll_level_sample_container, "field 'mLlLevelSampleContainer'", LinearLayout.class);
    target.mIvLevelSamplePhoto = finder.findRequiredViewAsType(source, R.id.iv_level_sample_photo, "field 'mIvLevelSamplePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvViewSample = null;
    target.mIvLevelPhoto = null;
    target.mTvPhotoTips = null;
    target.mTvPhotoBtTips = null;
    target.mTvLevelText = null;
    target.mRlLevel = null;
    target.mBtnNext = null;
    target.mLlLevelSampleContainer = null;
    target.mIvLevelSamplePhoto = null;

    // Each removed listener held the fragment through its captured target, so the three private
    // references are cleared only after their listeners are detached.
    viewLevelPhoto.setOnClickListener(null);
    viewLevelPhoto = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Clearing target last makes any further unbind call fail at the null check.
    this.target = null;
  }
}
