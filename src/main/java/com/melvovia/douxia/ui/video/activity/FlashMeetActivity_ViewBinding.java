/*
 * Connects FlashMeetActivity to its layout. The constructor looks up every required view, from the
 * local video TextureView and the call-control icons to the waiting texts, preview containers,
 * chat list, beauty panel and gift players, and stores each one into the activity. Twelve of these
 * views also get a debounced listener that forwards to the activity's single onClick, which
 * receives the view and so must branch on its id. unbind nulls every field, detaches every
 * listener and clears the target; calling it twice throws.
 */
package com.melvovia.douxia.ui.video.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.FaceUnityView;
import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.CircleImageView;
import com.melvovia.douxia.widget.WaveView;
import com.melvovia.douxia.widget.giftanimation.GiftView;
import com.opensource.svgaplayer.SVGAImageView;
import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * Binds FlashMeetActivity's views and click handlers; unbind clears them.
 */
public class FlashMeetActivity_ViewBinding<T extends FlashMeetActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * The clickable views are held in these fields only so unbind can detach their listeners; the
   * activity's own fields are nulled separately.
   */
  private View tvFocusView;

  private View ivBtAudioView;

  private View ivBtVideoView;

  private View ivCloseView;

  private View ivBtGiftView;

  private View ivVideoCloseView;

  private View ivVideoReportView;

  private View ivBtImView;

  private View ivBtSwitchCamView;

  private View ivBtEffectsView;

  private View flSmallPreviewView;

  private View flBtyOutView;

  public FlashMeetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // class, so each class named here must match its layout element.
    target.mLocalVideoView = finder.findRequiredViewAsType(source, R.id.local_video_view, "field 'mLocalVideoView'", TextureView.class);
    // A view that is both a field and a click target is found once, and castView narrows that same
    // instance. The description string names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.iv_bt_video, "field 'mIvBtVideo' and method 'onClick'");
    target.mIvBtVideo = finder.castView(view, R.id.iv_bt_video, "field 'mIvBtVideo'", ImageView.class);
    ivBtVideoView = view;
    // Every listener in this constructor forwards to the same onClick, so adding a clickable view
    // means onClick must also handle its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_audio, "field 'mIvBtAudio' and method 'onClick'");
    target.mIvBtAudio = finder.castView(view, R.id.iv_bt_audio, "field 'mIvBtAudio'", ImageView.class);
    ivBtAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam' and method 'onClick'");
    target.mIvBtSwitchCam = finder.castView(view, R.id.iv_bt_switch_cam, "field 'mIvBtSwitchCam'", ImageView.class);
    ivBtSwitchCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_gift, "field 'mIvBtGift' and method 'onClick'");
    target.mIvBtGift = finder.castView(view, R.id.iv_bt_gift, "field 'mIvBtGift'", ImageView.class);
    ivBtGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_effects, "field 'mIvBtEffects' and method 'onClick'");
    target.mIvBtEffects = finder.castView(view, R.id.iv_bt_effects, "field 'mIvBtEffects'", ImageView.class);
    ivBtEffectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_im, "field 'mIvBtIm' and method 'onClick'");
    target.mIvBtIm = finder.castView(view, R.id.iv_bt_im, "field 'mIvBtIm'", ImageView.class);
    ivBtImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Plain lookups with no listener: this binding never routes clicks from these views.
    target.mTvWantCp = finder.findRequiredViewAsType(source, R.id.tv_want_cp, "field 'mTvWantCp'", TextView.class);
    target.mCircleImageView = finder.findRequiredViewAsType(source, R.id.cc_iv_header, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvWaitTimer = finder.findRequiredViewAsType(source, R.id.tv_wait_timer, "field 'mTvWaitTimer'", TextView.class);
    target.mWvWave = finder.findRequiredViewAsType(source, R.id.wv_wave, "field 'mWvWave'", WaveView.class);
    target.mTvConnectTips = finder.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'mTvConnectTips'", TextView.class);
    target.mTvCallTime = finder.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onClick'");
    target.mTvFocus = finder.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvFocusSuccess = finder.findRequiredViewAsType(source, R.id.tv_focus_success, "field 'mTvFocusSuccess'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_video_close, "field 'mIvVideoClose' and method 'onClick'");
    target.mIvVideoClose = finder.castView(view, R.id.iv_video_close, "field 'mIvVideoClose'", ImageView.class);
    ivVideoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mFlLagerPreview is bound as a RelativeLayout although its id starts with fl_, while the
    // other containers are FrameLayouts. Changing a container's type in the layout means changing
    // its field type too.
    target.mFlLagerPreview = finder.findRequiredViewAsType(source, R.id.fl_lager_preview, "field 'mFlLagerPreview'", RelativeLayout.class);
    target.mFlRcvContainer = finder.findRequiredViewAsType(source, R.id.fl_rcv_container, "field 'mFlRcvContainer'", FrameLayout.class);
    target.mFlLagerContianer = finder.findRequiredViewAsType(source, R.id.fl_lager_container, "field 'mFlLagerContianer'", FrameLayout.class);
    // The small preview container is clickable as a whole, and its taps go to onClick like those
    // of the icons.
    view = finder.findRequiredView(source, R.id.fl_small_preview, "field 'mFlSmallPreview' and method 'onClick'");
    target.mFlSmallPreview = finder.castView(view, R.id.fl_small_preview, "field 'mFlSmallPreview'", FrameLayout.class);
    flSmallPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mRcvChat = finder.findRequiredViewAsType(source, R.id.rcv_im, "field 'mRcvChat'", RecyclerView.class);
    target.mRlBtContainer = finder.findRequiredViewAsType(source, R.id.rl_bt_container, "field 'mRlBtContainer'", RelativeLayout.class);
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mRlVideoInfo = finder.findRequiredViewAsType(source, R.id.rl_video_info, "field 'mRlVideoInfo'", RelativeLayout.class);
    target.mRlHeadContainer = finder.findRequiredViewAsType(source, R.id.rl_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
    // The root swipe container must be a FrameRootView from the clearscreenhelper package in the
    // layout, or the cast fails.
    target.mLlRootSwipeContainer = finder.findRequiredViewAsType(source, R.id.ll_root_swipe_container, "field 'mLlRootSwipeContainer'", FrameRootView.class);
    view = finder.findRequiredView(source, R.id.fl_bty_out, "field 'mFlBtyOut' and method 'onClick'");
    target.mFlBtyOut = finder.castView(view, R.id.fl_bty_out, "field 'mFlBtyOut'", FrameLayout.class);
    flBtyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The beauty panel, gift view and SVGA player must each be declared with exactly these classes
    // in the layout.
    target.mFaceunityControl = finder.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControl'", FaceUnityView.class);
    target.mGiftView = finder.findRequiredViewAsType(source, R.id.gift_view, "field 'mGiftView'", GiftView.class);
    target.mSVGAImageView = finder.findRequiredViewAsType(source, R.id.svga_show, "field 'mSVGAImageView'", SVGAImageView.class);
    // rl_info_root is bound as a plain View, so the layout may use any view class for it.
    target.mRlRootView = finder.findRequiredViewAsType(source, R.id.rl_info_root, "field 'mRlRootView'", View.class);
    // The report icon gets a listener but no activity field; ivVideoReportView is the only
    // reference kept, and it exists for unbind.
    view = finder.findRequiredView(source, R.id.iv_video_report, "method 'onClick'");
    ivVideoReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor sets is nulled here, so a newly bound field needs a matching
    // line in both places.
    target.mLocalVideoView = null;
    target.mIvBtVideo = null;
    target.mIvBtAudio = null;
    target.mIvBtSwitchCam = null;
    target.mIvBtGift = null;
    target.mIvBtEffects = null;
    target.mIvBtIm = null;
    target.mIvClose = null;
    target.mTvWantCp = null;
    target.mCircleImageView = null;
    target.mTvWaitTimer = null;
    target.mWvWave = null;
    target.mTvConnectTips = null;
    target.mTvCallTime = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvFocus = null;
    target.mTvFocusSuccess = null;
    target.mIvVideoClose = null;
    target.mFlLagerPreview = null;
    target.mFlRcvContainer = null;
    target.mFlLagerContianer = null;
    target.mFlSmallPreview = null;
    target.mRcvChat = null;
    target.mRlBtContainer = null;
    target.mIvBg = null;
    target.mRlVideoInfo = null;
    target.mRlHeadContainer = null;
    target.mLlRootSwipeContainer = null;
    target.mFlBtyOut = null;
    target.mFaceunityControl = null;
    target.mGiftView = null;
    target.mSVGAImageView = null;
    target.mRlRootView = null;

    // Listeners are detached in a different order from the one they were attached in. Each view is
    // handled on its own, so the order has no effect.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivBtAudioView.setOnClickListener(null);
    ivBtAudioView = null;
    ivBtVideoView.setOnClickListener(null);
    ivBtVideoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBtGiftView.setOnClickListener(null);
    ivBtGiftView = null;
    ivVideoCloseView.setOnClickListener(null);
    ivVideoCloseView = null;
    ivVideoReportView.setOnClickListener(null);
    ivVideoReportView = null;
    ivBtImView.setOnClickListener(null);
    ivBtImView = null;
    ivBtSwitchCamView.setOnClickListener(null);
    ivBtSwitchCamView = null;
    ivBtEffectsView.setOnClickListener(null);
    ivBtEffectsView = null;
    flSmallPreviewView.setOnClickListener(null);
    flSmallPreviewView = null;
    flBtyOutView.setOnClickListener(null);
    flBtyOutView = null;

    // Dropping the target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
