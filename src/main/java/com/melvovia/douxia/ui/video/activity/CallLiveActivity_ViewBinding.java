/*
 * Connects CallLiveActivity to its layout with Butter Knife. The constructor fetches each required
 * view from source into the activity's fields. Clicks on hang-up, mute, camera, accept and refuse
 * all go to one onViewClicked method, which tells them apart by view id. Accept and refuse have no
 * field on the activity, so their views are held only here. unbind() nulls the fields, removes
 * every listener and marks itself cleared by nulling target.
 */
package com.melvovia.douxia.ui.video.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds CallLiveActivity's views and click handlers; unbind clears them.
 */
public class CallLiveActivity_ViewBinding<T extends CallLiveActivity> implements Unbinder {
  /**
   * Null after unbind(), which checks it to reject a second call.
   */
  protected T target;

  /**
   * Each clickable view is held here so unbind can remove its listener, even when the activity
   * keeps no field for that view.
   */
  private View tvCallAcceptView;

  private View tvCallRefuseView;

  private View ivCallHangupView;

  private View ivCallMuteView;

  private View ivCallCameraView;

  public CallLiveActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The remote and local containers are bound as plain FrameLayouts with no click handling.
    target.mFlRemote = finder.findRequiredViewAsType(source, R.id.fl_call_remote, "field 'mFlRemote'", FrameLayout.class);
    target.mFlLocal = finder.findRequiredViewAsType(source, R.id.fl_call_local, "field 'mFlLocal'", FrameLayout.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_call_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_call_name, "field 'mTvName'", TextView.class);
    target.mTvState = finder.findRequiredViewAsType(source, R.id.tv_call_state, "field 'mTvState'", TextView.class);
    // A missing or mistyped id throws at bind time, with the quoted field name in the message.
    target.mLlAnswer = finder.findRequiredViewAsType(source, R.id.ll_call_answer, "field 'mLlAnswer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_call_hangup, "field 'mIvHangup' and method 'onViewClicked'");
    target.mIvHangup = finder.castView(view, R.id.iv_call_hangup, "field 'mIvHangup'", ImageView.class);
    ivCallHangupView = view;
    // Debounced: a second tap that arrives before the first is handled is dropped, so a double tap
    // cannot run hang-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_mute, "field 'mIvMute' and method 'onViewClicked'");
    target.mIvMute = finder.castView(view, R.id.iv_call_mute, "field 'mIvMute'", ImageView.class);
    ivCallMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call_camera, "field 'mIvCamera' and method 'onViewClicked'");
    target.mIvCamera = finder.castView(view, R.id.iv_call_camera, "field 'mIvCamera'", ImageView.class);
    ivCallCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Accept and refuse are bound for their clicks only.
    view = finder.findRequiredView(source, R.id.tv_call_accept, "method 'onViewClicked'");
    tvCallAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_refuse, "method 'onViewClicked'");
    tvCallRefuseView = view;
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
    // Throws on a second unbind instead of calling into views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlRemote = null;
    target.mFlLocal = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mLlAnswer = null;
    target.mIvHangup = null;
    target.mIvMute = null;
    target.mIvCamera = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    tvCallAcceptView.setOnClickListener(null);
    tvCallAcceptView = null;
    tvCallRefuseView.setOnClickListener(null);
    tvCallRefuseView = null;
    ivCallHangupView.setOnClickListener(null);
    ivCallHangupView = null;
    ivCallMuteView.setOnClickListener(null);
    ivCallMuteView = null;
    ivCallCameraView.setOnClickListener(null);
    ivCallCameraView = null;

    // Cleared last, after every view has been released.
    this.target = null;
  }
}
