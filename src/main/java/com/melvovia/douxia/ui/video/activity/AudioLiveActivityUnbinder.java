/*
 * Connects AudioLiveActivity to its layout through Butter Knife. The constructor finds each
 * required view in source, stores it in the activity's fields, and sends mute, speaker and hang-up
 * clicks to onViewClicked. The clickable views are also held here, so unbind() can remove their
 * listeners after nulling the activity's fields.
 */
package com.melvovia.douxia.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds AudioLiveActivity's views and click handlers; unbind clears them.
 */
public class AudioLiveActivityUnbinder<T extends AudioLiveActivity> implements Unbinder {
  protected T target;

  /**
   * Held here because listeners must be cleared on the views themselves, and the hang-up view has
   * no field on the activity.
   */
  private View ivLiveMuteView;

  private View ivLiveSpeakerView;

  private View ivLiveHangupView;

  public AudioLiveActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or has
    // another type, so layout mismatches show up at bind time.
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_live_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'mTvName'", TextView.class);
    target.mTvState = finder.findRequiredViewAsType(source, R.id.tv_live_state, "field 'mTvState'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_live_mute, "field 'mIvMute' and method 'onViewClicked'");
    target.mIvMute = finder.castView(view, R.id.iv_live_mute, "field 'mIvMute'", ImageView.class);
    ivLiveMuteView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap cannot toggle mute twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live_speaker, "field 'mIvSpeaker' and method 'onViewClicked'");
    target.mIvSpeaker = finder.castView(view, R.id.iv_live_speaker, "field 'mIvSpeaker'", ImageView.class);
    ivLiveSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Looked up only for its click; the activity has no field for the hang-up view.
    view = finder.findRequiredView(source, R.id.iv_live_hangup, "method 'onViewClicked'");
    ivLiveHangupView = view;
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
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mIvMute = null;
    target.mIvSpeaker = null;

    ivLiveMuteView.setOnClickListener(null);
    ivLiveMuteView = null;
    ivLiveSpeakerView.setOnClickListener(null);
    ivLiveSpeakerView = null;
    ivLiveHangupView.setOnClickListener(null);
    ivLiveHangupView = null;

    // Cleared last, and also serves as the already-unbound marker checked at the top of unbind().
    this.target = null;
  }
}
