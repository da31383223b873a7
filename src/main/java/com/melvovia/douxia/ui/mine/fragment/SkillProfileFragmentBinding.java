/*
 * Binds the views of a profile-editing fragment layout to the fragment's fields and sends clicks
 * on seven of them to the fragment's onClick method. The constructor looks up each view through
 * the ButterKnife Finder in the given source, writes it into the target's fields, and keeps its
 * own reference to every clickable view. unbind reverses this. It nulls the target's fields,
 * detaches each listener, and then drops the target, so it can succeed only once after
 * construction.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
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

/**
 * T may be SkillProfileFragment or any subclass of it. The binding writes straight into its view
 * fields, so those fields must be accessible from this package.
 */
public class SkillProfileFragmentBinding<T extends SkillProfileFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here as well as on the target because unbind uses them to remove
   * listeners after the target's fields are nulled. The signature row has no target field at all.
   */
  private View layoutChoosePicView;

  private View infoTvNicknameView;

  private View rlChooseBirthdayView;

  private View rlEmotionView;

  private View rlChooseJobView;

  private View btnNextView;

  private View rlSignatureView;

  /**
   * Each required lookup throws if the id is absent from source. castView throws if the found view
   * is not of the stated widget class. So the layout and the fragment's field types must agree
   * before this constructor can finish. The description strings only feed those error messages.
   */
  public SkillProfileFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvCamera = finder.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_choose_pic, "field 'mLayoutChoosePic' and method 'onClick'");
    target.mLayoutChoosePic = finder.castView(view, R.id.layout_choose_pic, "field 'mLayoutChoosePic'", FrameLayout.class);
    layoutChoosePicView = view;
    // Each listener captures the final target, so while it stays attached the view keeps the
    // fragment reachable; unbind removes the listeners for that reason. DebouncingOnClickListener
    // filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view. That view is therefore
        // the only thing telling the fragment which row or button was pressed.
        target.onClick(p0);
      }
    });
    target.mTvPhotoTips = finder.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvPhotoTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.info_tv_nickname, "field 'mInfoTvNickname' and method 'onClick'");
    target.mInfoTvNickname = finder.castView(view, R.id.info_tv_nickname, "field 'mInfoTvNickname'", TextView.class);
    infoTvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSignatureNone = finder.findRequiredViewAsType(source, R.id.tv_signature_none, "field 'mTvSignatureNone'", TextView.class);
    target.mTvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_choose_birthday, "field 'mRlChooseBirthday' and method 'onClick'");
    target.mRlChooseBirthday = finder.castView(view, R.id.rl_choose_birthday, "field 'mRlChooseBirthday'", RelativeLayout.class);
    rlChooseBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'mTvEmotion'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_emotion, "field 'mRlEmotion' and method 'onClick'");
    target.mRlEmotion = finder.castView(view, R.id.rl_emotion, "field 'mRlEmotion'", RelativeLayout.class);
    rlEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_choose_job, "field 'mRlChooseJob' and method 'onClick'");
    target.mRlChooseJob = finder.castView(view, R.id.rl_choose_job, "field 'mRlChooseJob'", RelativeLayout.class);
    rlChooseJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAlbumTips = finder.findRequiredViewAsType(source, R.id.tv_album_tips, "field 'mTvAlbumTips'", TextView.class);
    target.mEditInfoRecycler = finder.findRequiredViewAsType(source, R.id.edit_info_recycler, "field 'mEditInfoRecycler'", RecyclerView.class);
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhotoCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvPhotoCount'", TextView.class);
    // This row is looked up only for its click handling and is stored in no fragment field, so
    // rlSignatureView is the sole reference to it.
    view = finder.findRequiredView(source, R.id.rl_signature, "method 'onClick'");
    rlSignatureView = view;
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
    // A second call to unbind fails here, because the last step of a successful call sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mIvCamera = null;
    target.mLayoutChoosePic = null;
    target.mTvPhotoTips = null;
    target.mInfoTvNickname = null;
    target.mTvSignatureNone = null;
    target.mTvBirthday = null;
    target.mRlChooseBirthday = null;
    target.mTvEmotion = null;
    target.mRlEmotion = null;
    target.mTvJob = null;
    target.mRlChooseJob = null;
    target.mTvAlbumTips = null;
    target.mEditInfoRecycler = null;
    target.mLayoutContent = null;
    target.mBtnNext = null;
    target.mTvPhotoCount = null;

    // Listeners are removed through the binding's own view references, which still hold the views
    // even though the target's fields were just nulled.
    layoutChoosePicView.setOnClickListener(null);
    layoutChoosePicView = null;
    infoTvNicknameView.setOnClickListener(null);
    infoTvNicknameView = null;
    rlChooseBirthdayView.setOnClickListener(null);
    rlChooseBirthdayView = null;
    rlEmotionView.setOnClickListener(null);
    rlEmotionView = null;
    rlChooseJobView.setOnClickListener(null);
    rlChooseJobView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlSignatureView.setOnClickListener(null);
    rlSignatureView = null;

    // Clearing target last marks the binding as spent and releases the fragment.
    this.target = null;
  }
}
