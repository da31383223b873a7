/*
 * Binds a CustomerInfoActivity to its layout by looking up each view by resource id, storing it in
 * the activity's fields, and sending clicks on the interactive views to the activity's single
 * onViewClicked method. All lookups happen in the constructor, which throws if a required id is
 * missing or its view has a different class than the field expects, so the layout and the
 * activity's field types must agree. The binder keeps its own reference to every view it gives a
 * listener, because unbind needs those references to detach the listeners. The back, more and
 * order views have no field on the activity. unbind reverses the constructor and may run only
 * once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.GuardianView;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;

/**
 * T lets a subclass of CustomerInfoActivity reuse this binder. The fields it writes must be
 * visible from this package, because they are assigned directly.
 */
public class CustomerInfoActivityBinder<T extends CustomerInfoActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind uses that as its already-cleared marker.
   */
  protected T target;

  /**
   * The back, more and order views are referenced only here, since the activity holds no field for
   * them. Without these references unbind could not remove their listeners.
   */
  private View leftBackView;

  private View rightMoreView;

  private View orderView;

  private View editView;

  private View relationContainerView;

  private View chatVideoView;

  private View sendGiftView;

  private View chatImView;

  /**
   * source is the object the given Finder searches for views. The same constructor therefore works
   * with whatever root the Finder understands.
   */
  public CustomerInfoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the id and casts it in one step. The quoted description is used
    // only in the exception message if the view is absent or of the wrong type.
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbar_container, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvFollowCount = finder.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvFansCount = finder.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvConnectRate = finder.findRequiredViewAsType(source, R.id.tv_connect_rate, "field 'mTvConnectRate'", TextView.class);
    // A view that needs both a field and a click handler is found once as a plain View and then
    // cast into the field. The same reference is kept for removing the listener in unbind.
    editView = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = finder.castView(editView, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    // DebouncingOnClickListener ignores a repeated click that arrives right after the first, so a
    // quick double tap reaches onViewClicked once. Every handler calls the same method, so the
    // activity must tell the views apart by id.
    editView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mIvFollow = finder.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    relationContainerView = finder.findRequiredView(source, R.id.ll_relation_container, "field 'mLlRelationContainer' and method 'onViewClicked'");
    target.mLlRelationContainer = finder.castView(relationContainerView, R.id.ll_relation_container, "field 'mLlRelationContainer'", LinearLayout.class);
    relationContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRlBottomContainer = finder.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'", LinearLayout.class);
    chatVideoView = finder.findRequiredView(source, R.id.ll_chat_video, "field 'mLlChatVideo' and method 'onViewClicked'");
    target.mLlChatVideo = finder.castView(chatVideoView, R.id.ll_chat_video, "field 'mLlChatVideo'", LinearLayout.class);
    chatVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    sendGiftView = finder.findRequiredView(source, R.id.ll_send_gift, "field 'mLlSendGift' and method 'onViewClicked'");
    target.mLlSendGift = finder.castView(sendGiftView, R.id.ll_send_gift, "field 'mLlSendGift'", LinearLayout.class);
    sendGiftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    chatImView = finder.findRequiredView(source, R.id.ll_chat_im, "field 'mLlChatIm' and method 'onViewClicked'");
    target.mLlChatIm = finder.castView(chatImView, R.id.ll_chat_im, "field 'mLlChatIm'", LinearLayout.class);
    chatImView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mBanner = finder.findRequiredViewAsType(source, R.id.customer_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvGender'", ImageView.class);
    target.mLayoutSex = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutSex'", LinearLayout.class);
    target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIvPlate = finder.findRequiredViewAsType(source, R.id.iv_plate, "field 'mIvPlate'", ImageView.class);
    target.mTvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvAudioPrice = finder.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'mTvAudioPrice'", TextView.class);
    target.mIvGuardian = finder.findRequiredViewAsType(source, R.id.iv_guardian, "field 'mIvGuardian'", GuardianView.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvCustomId = finder.findRequiredViewAsType(source, R.id.tv_custom_id, "field 'mTvCustomId'", TextView.class);
    target.mFlBtmContainer = finder.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'mFlBtmContainer'", FrameLayout.class);
    // No type is given for view_temp, so mViewTemp stays a plain View and no cast can fail for it.
    target.mViewTemp = finder.findRequiredView(source, R.id.view_temp, "field 'mViewTemp'");
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.mg_customer_info, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mMessageViewpager = finder.findRequiredViewAsType(source, R.id.info_viewpager, "field 'mMessageViewpager'", ViewPager.class);
    // The description names only the method, because this view is a click target with no field on
    // the activity.
    leftBackView = finder.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    leftBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    rightMoreView = finder.findRequiredView(source, R.id.iv_right_more, "method 'onViewClicked'");
    rightMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    orderView = finder.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here with a clear message instead of failing on the view references
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout. Any code that reads these fields after unbind sees null.
    target.mAppBarLayout = null;
    target.mTvFollowCount = null;
    target.mTvFansCount = null;
    target.mTvConnectRate = null;
    target.mTvEdit = null;
    target.mIvFollow = null;
    target.mLlRelationContainer = null;
    target.mRlBottomContainer = null;
    target.mLlChatVideo = null;
    target.mLlSendGift = null;
    target.mLlChatIm = null;
    target.mBanner = null;
    target.mIvGender = null;
    target.mLayoutSex = null;
    target.mTvNickName = null;
    target.mIvPlate = null;
    target.mTvTag = null;
    target.mTvAudioPrice = null;
    target.mIvGuardian = null;
    target.mTvAge = null;
    target.mTvCustomId = null;
    target.mFlBtmContainer = null;
    target.mViewTemp = null;
    target.mMagicIndicator = null;
    target.mMessageViewpager = null;

    // Each listener's anonymous class holds the target. Removing the listener before dropping the
    // reference means a view still referenced elsewhere cannot keep the activity alive.
    editView.setOnClickListener(null);
    editView = null;
    relationContainerView.setOnClickListener(null);
    relationContainerView = null;
    chatVideoView.setOnClickListener(null);
    chatVideoView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    chatImView.setOnClickListener(null);
    chatImView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightMoreView.setOnClickListener(null);
    rightMoreView = null;
    orderView.setOnClickListener(null);
    orderView = null;

    // Clearing target last marks this binder as spent, which the null check at the start of unbind
    // relies on.
    this.target = null;
  }
}
