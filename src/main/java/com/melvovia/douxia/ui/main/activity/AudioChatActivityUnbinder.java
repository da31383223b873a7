/*
 * Binds an AudioChatActivity's stack layout, title bar, empty-state panel and its text and button
 * to the activity's fields. It also wires five clickable views to the activity's handlers. Every
 * lookup is required and runs in the constructor, so a missing or mistyped view fails binding at
 * once. unbind nulls the seven fields and detaches the five listeners, and works only once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.stack_layout.StackLayout;

public class AudioChatActivityUnbinder<T extends AudioChatActivity> implements Unbinder {
  protected T target;

  /**
   * Views with a listener are held so unbind can detach it. The return, unlike and like views have
   * no activity field at all.
   */
  private View ivTitleRightView;

  private View btnEditView;

  private View ivReturnView;

  private View ivUnlikeView;

  private View ivLikeView;

  public AudioChatActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mStackLayout = finder.findRequiredViewAsType(source, R.id.stack_layout, "field 'mStackLayout'", StackLayout.class);
    // One lookup serves both the field and the listener. castView checks that the view is an
    // ImageView and throws with the quoted description if not.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onViewClicked'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvTitleRight'", TextView.class);
    target.mFlEmpty = finder.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEmptyTips = finder.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mTvEmptyTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdt' and method 'onEmptyBtnClicked'");
    target.mBtnEdt = finder.castView(view, R.id.btn_edit, "field 'mBtnEdt'", Button.class);
    btnEditView = view;
    // btn_edit goes to onEmptyBtnClicked, not onViewClicked, and the view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEmptyBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Calls the no-argument onViewClicked overload. The unlike and like listeners below pass
        // the clicked view instead, so that overload can branch on its id.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unlike, "method 'onViewClicked'");
    ivUnlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStackLayout = null;
    target.mIvTitleRight = null;
    target.mTvTitleRight = null;
    target.mFlEmpty = null;
    target.mTvTitle = null;
    target.mTvEmptyTips = null;
    target.mBtnEdt = null;

    // Clearing each listener drops the anonymous class that captures target, so the view no longer
    // keeps the activity reachable.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivUnlikeView.setOnClickListener(null);
    ivUnlikeView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;

    this.target = null;
  }
}
