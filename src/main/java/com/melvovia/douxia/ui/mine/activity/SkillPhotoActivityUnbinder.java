/*
 * ButterKnife binding for SkillPhotoActivity. It finds the level row, photo tips, sample container
 * and photo, sample link, level photo, next button, level text, title and bottom tips, and writes
 * them to the activity's fields. Four views share one handler, onClick, which receives the tapped
 * view, so the activity must tell them apart by the view it gets. unbind nulls every field,
 * detaches the four listeners and clears the target, after which a second unbind throws.
 */
package com.melvovia.douxia.ui.mine.activity;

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

/**
 * Binds SkillPhotoActivity. The level row, the photo, next and back all call onClick with the
 * clicked view.
 */
public class SkillPhotoActivityUnbinder<T extends SkillPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity fields so that unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View viewRlLevel;

  private View viewIvLevelPhoto;

  private View viewBtnNext;

  private View viewIvReturn;

  public SkillPhotoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The level row is both a field and a click target, so it is found once, cast, and kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.rl_level, "field 'mRlLevel' and method 'onClick'");
    target.mRlLevel = finder.castView(view, R.id.rl_level, "field 'mRlLevel'", RelativeLayout.class);
    viewRlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which is how onClick tells the level row from the other three
        // clickable views.
        target.onClick(p0);
      }
    });
    // Display-only views get a field and no listener.
    target.mTvPhotoTips = finder.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
    target.mLlLevelSampleContainer = finder.findRequiredViewAsType(source, R.id.ll_level_sample_container, "field 'mLlLevelSampleContainer'", LinearLayout.class);
    target.mIvLevelSamplePhoto = finder.findRequiredViewAsType(source, R.id.iv_level_sample_photo, "field 'mIvLevelSamplePhoto'", ImageView.class);
    target.mTvViewSample = finder.findRequiredViewAsType(source, R.id.tv_view_sample, "field 'mTvViewSample'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_level_photo, "field 'mIvLevelPhoto' and method 'onClick'");
    target.mIvLevelPhoto = finder.castView(view, R.id.iv_level_photo, "field 'mIvLevelPhoto'", ImageView.class);
    viewIvLevelPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLevelText = finder.findRequiredViewAsType(source, R.id.tv_level_text, "field 'mTvLevelText'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhotoBtTips = finder.findRequiredViewAsType(source, R.id.tv_photo_bt_tips, "field 'mTvPhotoBtTips'", TextView.class);
    // The back arrow has a listener but no field in the activity, so its view lives only in
    // viewIvReturn.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so reaching here a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlLevel = null;
    target.mTvPhotoTips = null;
    target.mLlLevelSampleContainer = null;
    target.mIvLevelSamplePhoto = null;
    target.mTvViewSample = null;
    target.mIvLevelPhoto = null;
    target.mBtnNext = null;
    target.mTvLevelText = null;
    target.mTvTitle = null;
    target.mTvPhotoBtTips = null;

    // Removing each listener drops the reference to the target that it captured.
    viewRlLevel.setOnClickListener(null);
    viewRlLevel = null;
    viewIvLevelPhoto.setOnClickListener(null);
    viewIvLevelPhoto = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;

    this.target = null;
  }
}
