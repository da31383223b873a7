/*
 * Finds every view of the edit-info layout in the source, stores each one in an EditInfoActivity
 * field, and sends seven clickable views to the activity's single onClick, which tells them apart
 * by view id. The constructor does all of the binding in one pass. unbind undoes it and may run
 * only once, because it empties target and a second call finds null. Each view that gets a
 * listener is also kept in a private field, so unbind can still detach the listener after it has
 * cleared the activity fields.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

/**
 * Binds EditInfoActivity. Submit, nickname, back, birthday, city, avatar and the chat-ability row
 * all call onClick with the clicked view.
 */
public class EditInfoActivityUnbinder<T extends EditInfoActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Listener views are kept apart from the target's fields because unbind clears the target fields
   * first and still needs these views to remove the click listeners.
   */
  private View viewBtnSubmit;

  private View viewInfoTvNickname;

  private View viewIvReturn;

  private View viewTvBirthday;

  private View viewTvCity;

  private View viewLayoutChoosePic;

  /**
   * This is the only reference to fl_chat_click_view. The activity has no field for it, so this is
   * the one handle unbind has to remove its listener.
   */
  private View viewFlChatClickView;

  /**
   * Each findRequired call throws if the id is absent from source or the view has the wrong class,
   * and the quoted description goes into the message. A layout change that drops or retypes one of
   * these ids therefore fails at bind time instead of leaving a null field.
   */
  public EditInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: the view is found once, cast for
    // the field, kept for unbind, then given the listener.
    View view;
    target.mEditInfoRecycler = finder.findRequiredViewAsType(source, R.id.edit_info_recycler, "field 'mEditInfoRecycler'", RecyclerView.class);
    // The description names both the field and the method, so the error for an absent view points
    // at both uses.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run the re-enable it posts after the first click. A double tap therefore
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick is shared by all seven listeners, so the view's id is
        // the only thing that tells them apart.
        target.onClick(p0);
      }
    });
    target.mTvPhotoTips = finder.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
    target.mIvPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvCamera = finder.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mTvNameTips = finder.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'mTvNameTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.info_tv_nickname, "field 'mInfoTvNickname' and method 'onClick'");
    target.mInfoTvNickname = finder.castView(view, R.id.info_tv_nickname, "field 'mInfoTvNickname'", TextView.class);
    viewInfoTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAlbumTips = finder.findRequiredViewAsType(source, R.id.tv_album_tips, "field 'mTvAlbumTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.mTvTagNone = finder.findRequiredViewAsType(source, R.id.tv_tag_none, "field 'mTvTagNone'", TextView.class);
    target.mRlCharacter = finder.findRequiredViewAsType(source, R.id.rl_character, "field 'mRlCharacter'", RelativeLayout.class);
    target.mTvCharacterNone = finder.findRequiredViewAsType(source, R.id.tv_character_none, "field 'mTvCharacterNone'", TextView.class);
    target.mIvCharacter = finder.findRequiredViewAsType(source, R.id.iv_character, "field 'mIvCharacter'", ImageView.class);
    target.mTagLayoutCharacter = finder.findRequiredViewAsType(source, R.id.tag_layout_character, "field 'mTagLayoutCharacter'", TagFlowLayout.class);
    target.mTvSignatureNone = finder.findRequiredViewAsType(source, R.id.tv_signature_none, "field 'mTvSignatureNone'", TextView.class);
    target.mRlPlacesOften = finder.findRequiredViewAsType(source, R.id.rl_places_often, "field 'mRlPlacesOften'", RelativeLayout.class);
    target.mTvPlaceOftenNone = finder.findRequiredViewAsType(source, R.id.tv_place_often_none, "field 'mTvPlaceOftenNone'", TextView.class);
    target.mIvPlaceOften = finder.findRequiredViewAsType(source, R.id.iv_place_often, "field 'mIvPlaceOften'", ImageView.class);
    target.mTagLayoutPlace = finder.findRequiredViewAsType(source, R.id.tag_layout_place, "field 'mTagLayoutPlace'", TagFlowLayout.class);
    target.mRlConstellation = finder.findRequiredViewAsType(source, R.id.rl_constellation, "field 'mRlConstellation'", RelativeLayout.class);
    target.mTvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'mTvConstellation'", TextView.class);
    target.mLayoutSanwei = finder.findRequiredViewAsType(source, R.id.layout_sanwei, "field 'mLayoutSanwei'", LinearLayout.class);
    // The id checkbox_god is bound to mCheckbox; the field name does not follow the id, so search
    // by id when changing this view.
    target.mCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox_god, "field 'mCheckbox'", CheckBox.class);
    target.mLlTobeGod = finder.findRequiredViewAsType(source, R.id.ll_tobe_god, "field 'mLlTobeGod'", LinearLayout.class);
    target.mTvApplyGod = finder.findRequiredViewAsType(source, R.id.tv_apply_god, "field 'mTvApplyGod'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_choose_pic, "field 'mLayoutChoosePic' and method 'onClick'");
    target.mLayoutChoosePic = finder.castView(view, R.id.layout_choose_pic, "field 'mLayoutChoosePic'", FrameLayout.class);
    viewLayoutChoosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id layout_content is bound to the field mLinearLayout, not to a field named after the
    // id.
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLinearLayout'", LinearLayout.class);
    target.mRlHeight = finder.findRequiredViewAsType(source, R.id.rl_height, "field 'mRlHeight'", RelativeLayout.class);
    target.mTvHeight = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mRlWeight = finder.findRequiredViewAsType(source, R.id.rl_weight, "field 'mRlWeight'", RelativeLayout.class);
    target.mTvWeight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mRlWaistline = finder.findRequiredViewAsType(source, R.id.rl_waistline, "field 'mRlWaistline'", RelativeLayout.class);
    target.mTvWaistline = finder.findRequiredViewAsType(source, R.id.tv_waistline, "field 'mTvWaistline'", TextView.class);
    target.mRlBust = finder.findRequiredViewAsType(source, R.id.rl_bust, "field 'mRlBust'", RelativeLayout.class);
    target.mTvBust = finder.findRequiredViewAsType(source, R.id.tv_bust, "field 'mTvBust'", TextView.class);
    target.mRlHip = finder.findRequiredViewAsType(source, R.id.rl_Hip, "field 'mRlHip'", RelativeLayout.class);
    target.mTvHip = finder.findRequiredViewAsType(source, R.id.tv_Hip, "field 'mTvHip'", TextView.class);
    target.mRlEmotion = finder.findRequiredViewAsType(source, R.id.rl_emotion, "field 'mRlEmotion'", RelativeLayout.class);
    target.mTvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'mTvEmotion'", TextView.class);
    target.mRlBloodType = finder.findRequiredViewAsType(source, R.id.rl_blood_type, "field 'mRlBloodType'", RelativeLayout.class);
    target.mTvBloodType = finder.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'mTvBloodType'", TextView.class);
    target.mRlReceivedDate = finder.findRequiredViewAsType(source, R.id.rl_received_date, "field 'mRlReceivedDate'", RelativeLayout.class);
    target.mTvReceivedDate = finder.findRequiredViewAsType(source, R.id.tv_received_date, "field 'mTvReceivedDate'", TextView.class);
    target.mTvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mRlSignature = finder.findRequiredViewAsType(source, R.id.rl_signature, "field 'mRlSignature'", RelativeLayout.class);
    // The id tv_count is bound to mEditInfoTvCount, so the field name and the id differ here as
    // well.
    target.mEditInfoTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mEditInfoTvCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onClick'");
    target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: no activity field receives this view, so the description names
    // just the method.
    view = finder.findRequiredView(source, R.id.fl_chat_click_view, "method 'onClick'");
    viewFlChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so that the null check and every clear below use one reference.
    T target = this.target;
    // A second unbind lands here, because the last step of a successful unbind sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its views after unbind; any later use of them
    // sees null.
    target.mEditInfoRecycler = null;
    target.mBtnSubmit = null;
    target.mTvPhotoTips = null;
    target.mIvPic = null;
    target.mIvCamera = null;
    target.mTvNameTips = null;
    target.mInfoTvNickname = null;
    target.mTvAlbumTips = null;
    target.mTvBirthday = null;
    target.mTvCity = null;
    target.mTagLayout = null;
    target.mTvTagNone = null;
    target.mRlCharacter = null;
    target.mTvCharacterNone = null;
    target.mIvCharacter = null;
    target.mTagLayoutCharacter = null;
    target.mTvSignatureNone = null;
    target.mRlPlacesOften = null;
    target.mTvPlaceOftenNone = null;
    target.mIvPlaceOften = null;
    target.mTagLayoutPlace = null;
    target.mRlConstellation = null;
    target.mTvConstellation = null;
    target.mLayoutSanwei = null;
    target.mCheckbox = null;
    target.mLlTobeGod = null;
    target.mTvApplyGod = null;
    target.mLayoutChoosePic = null;
    target.mLinearLayout = null;
    target.mRlHeight = null;
    target.mTvHeight = null;
    target.mRlWeight = null;
    target.mTvWeight = null;
    target.mRlWaistline = null;
    target.mTvWaistline = null;
    target.mRlBust = null;
    target.mTvBust = null;
    target.mRlHip = null;
    target.mTvHip = null;
    target.mRlEmotion = null;
    target.mTvEmotion = null;
    target.mRlBloodType = null;
    target.mTvBloodType = null;
    target.mRlReceivedDate = null;
    target.mTvReceivedDate = null;
    target.mTvJob = null;
    target.mRlSignature = null;
    target.mEditInfoTvCount = null;
    target.mIvReturn = null;

    // Detaching the listeners removes the anonymous classes, and the target they captured, from
    // the views, so the views no longer reach the activity through them.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewInfoTvNickname.setOnClickListener(null);
    viewInfoTvNickname = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewLayoutChoosePic.setOnClickListener(null);
    viewLayoutChoosePic = null;
    // The chat view is released only here, because it never had an activity field to clear.
    viewFlChatClickView.setOnClickListener(null);
    viewFlChatClickView = null;

    // Marks the binder as unbound, so any later unbind throws at the check above.
    this.target = null;
  }
}
