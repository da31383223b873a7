/*
 * Binds the confession screen's views into a ConfessionActivity's fields and clears them again.
 * The constructor looks up each view by id in source through the Finder and casts it to the
 * field's type. Two of the views, btn_guardian and iv_return, also get debounced click listeners
 * that call onBtnClicked and onViewClicked on the target. unbind nulls every field it set, removes
 * those two listeners and drops the target, so it can run only once.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.ConfessionView;

/**
 * Binds the confession wall's views. The guardian button and the back arrow get click handlers.
 */
public class ConfessionActivityUnbinder<T extends ConfessionActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can take the click listener off the guardian button.
   */
  private View btnGuardianView;

  private View ivReturnView;

  /**
   * Every lookup is required: Butter Knife throws IllegalStateException naming the field when an
   * id is missing from source, so the layout must contain all of these ids.
   */
  public ConfessionActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGuardRecycler = finder.findRequiredViewAsType(source, R.id.guard_recycler, "field 'mGuardRecycler'", RecyclerView.class);
    target.mGuardToday = finder.findRequiredViewAsType(source, R.id.guard_today, "field 'mGuardToday'", TextView.class);
    target.mGuardIvHim = finder.findRequiredViewAsType(source, R.id.guard_iv_me, "field 'mGuardIvHim'", ImageView.class);
    target.mGuardIvHMe = finder.findRequiredViewAsType(source, R.id.guard_iv_him, "field 'mGuardIvHMe'", ImageView.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_view, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_guardian_num, "field 'mTvNum'", TextView.class);
    // The view is looked up once, cast for the field and kept for its listener. The description
    // names both the field and the method, for the error message.
    view = finder.findRequiredView(source, R.id.btn_guardian, "field 'mBtnGuardian' and method 'onBtnClicked'");
    target.mBtnGuardian = finder.castView(view, R.id.btn_guardian, "field 'mBtnGuardian'", Button.class);
    btnGuardianView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that follow another too closely, so
    // a fast double tap runs onBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked();
      }
    });
    target.mIvGuardian = finder.findRequiredViewAsType(source, R.id.iv_guardian, "field 'mIvGuardian'", ConfessionView.class);
    target.mTvGuardianNone = finder.findRequiredViewAsType(source, R.id.tv_guardian_none, "field 'mTvGuardianNone'", TextView.class);
    target.mLayoutGuardian = finder.findRequiredViewAsType(source, R.id.layout_guardian, "field 'mLayoutGuardian'", LinearLayout.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'mImageView'", ImageView.class);
    target.mIvTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mLayoutIv = finder.findRequiredViewAsType(source, R.id.layout_iv, "field 'mLayoutIv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuardRecycler = null;
    target.mGuardToday = null;
    target.mGuardIvHim = null;
    target.mGuardIvHMe = null;
    target.mSwLayout = null;
    target.mEmptyLayout = null;
    target.mTvNum = null;
    target.mBtnGuardian = null;
    target.mIvGuardian = null;
    target.mTvGuardianNone = null;
    target.mLayoutGuardian = null;
    target.mRlLayout = null;
    target.mImageView = null;
    target.mIvTitle = null;
    target.mTvTitle = null;
    target.mIvReturn = null;
    target.mTvRight = null;
    target.mIvTitleRight = null;
    target.mLayoutIv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    btnGuardianView.setOnClickListener(null);
    btnGuardianView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
