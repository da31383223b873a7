/*
 * Looks up each of CustomerInfoFragment's views by id from the source when constructed and writes
 * it into the matching field, then writes null into every field in unbind. No click listeners are
 * attached here, so unbind has no view of its own to release and only drops the target.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.WindowChangedRecyclerView;

/**
 * Binds CustomerInfoFragment's profile texts and its received-gift, sent-gift and visitor strips.
 * The fragment sets its click listeners itself in bindCustomer.
 */
public class CustomerInfoFragment_ViewBinding<T extends CustomerInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed: a missing id or a view of another class throws at bind
   * time, with the field named in the message.
   */
  public CustomerInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The profile detail texts: address, job, character, emotion and constellation, then the
    // signature.
    target.mTvInfoAddress = finder.findRequiredViewAsType(source, R.id.tv_info_address, "field 'mTvInfoAddress'", TextView.class);
    target.mTvInfoJob = finder.findRequiredViewAsType(source, R.id.tv_info_job, "field 'mTvInfoJob'", TextView.class);
    target.mTvInfoCharacter = finder.findRequiredViewAsType(source, R.id.tv_info_character, "field 'mTvInfoCharacter'", TextView.class);
    target.mTvInfoEmotion = finder.findRequiredViewAsType(source, R.id.tv_info_emotion, "field 'mTvInfoEmotion'", TextView.class);
    target.mTvInfoConstellation = finder.findRequiredViewAsType(source, R.id.tv_info_constellation, "field 'mTvInfoConstellation'", TextView.class);
    target.mTvSignature = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    // Sent-gift strip: its title, arrow, list, row and tip text, and its frame.
    target.mTvSendGift = finder.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'mTvSendGift'", TextView.class);
    target.mIvSendRightArrow = finder.findRequiredViewAsType(source, R.id.iv_send_right_arrow, "field 'mIvSendRightArrow'", ImageView.class);
    // The sent-gift and visitor lists are looked up as WindowChangedRecyclerView, so their fields
    // must be declared with that type or a wider one.
    target.mRvSendGift = finder.findRequiredViewAsType(source, R.id.rv_send_gift, "field 'mRvSendGift'", WindowChangedRecyclerView.class);
    target.mRlSendGift = finder.findRequiredViewAsType(source, R.id.rl_send_gift, "field 'mRlSendGift'", RelativeLayout.class);
    target.mTvSendGiftTip = finder.findRequiredViewAsType(source, R.id.tv_send_gift_tip, "field 'mTvSendGiftTip'", TextView.class);
    target.mFlSendGift = finder.findRequiredViewAsType(source, R.id.fl_send_gift, "field 'mFlSendGift'", FrameLayout.class);
    // Visitor strip: title, arrow, list, row and frame; unlike the gift strips, it has no tip
    // text.
    target.mTvVisited = finder.findRequiredViewAsType(source, R.id.tv_visited, "field 'mTvVisited'", TextView.class);
    target.mIvVisitedArrow = finder.findRequiredViewAsType(source, R.id.iv_visited_arrow, "field 'mIvVisitedArrow'", ImageView.class);
    target.mRvVisited = finder.findRequiredViewAsType(source, R.id.rv_visited, "field 'mRvVisited'", WindowChangedRecyclerView.class);
    target.mRlVisited = finder.findRequiredViewAsType(source, R.id.rl_visited, "field 'mRlVisited'", RelativeLayout.class);
    target.mFlVisited = finder.findRequiredViewAsType(source, R.id.fl_visited, "field 'mFlVisited'", FrameLayout.class);
    // Received-gift strip: title, arrow, tip, list (a plain RecyclerView), frame and row.
    target.mTvRecGift = finder.findRequiredViewAsType(source, R.id.tv_rec_gift, "field 'mTvRecGift'", TextView.class);
    target.mIvRightArrow = finder.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
    target.mTvRecGiftTip = finder.findRequiredViewAsType(source, R.id.tv_rec_gift_tip, "field 'mTvRecGiftTip'", TextView.class);
    target.mRvRecGift = finder.findRequiredViewAsType(source, R.id.rv_rec_gift, "field 'mRvRecGift'", RecyclerView.class);
    target.mFlGift = finder.findRequiredViewAsType(source, R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
    target.mRlRecGift = finder.findRequiredViewAsType(source, R.id.rl_rec_gift, "field 'mRlRecGift'", RelativeLayout.class);
    // The outer container of the info section.
    target.mLlCustomerInfo = finder.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'mLlCustomerInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound above is nulled here, so the fragment holds no views after unbind; a field
    // added to the constructor needs a matching line here.
    target.mTvInfoAddress = null;
    target.mTvInfoJob = null;
    target.mTvInfoCharacter = null;
    target.mTvInfoEmotion = null;
    target.mTvInfoConstellation = null;
    target.mTvSignature = null;
    target.mTvSendGift = null;
    target.mIvSendRightArrow = null;
    target.mRvSendGift = null;
    target.mRlSendGift = null;
    target.mTvSendGiftTip = null;
    target.mFlSendGift = null;
    target.mTvVisited = null;
    target.mIvVisitedArrow = null;
    target.mRvVisited = null;
    target.mRlVisited = null;
    target.mFlVisited = null;
    target.mTvRecGift = null;
    target.mIvRightArrow = null;
    target.mTvRecGiftTip = null;
    target.mRvRecGift = null;
    target.mFlGift = null;
    target.mRlRecGift = null;
    target.mLlCustomerInfo = null;

    // Dropping the target is what marks this binding as cleared.
    this.target = null;
  }
}
