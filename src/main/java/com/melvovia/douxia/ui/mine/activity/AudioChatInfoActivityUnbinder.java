/*
 * Fills AudioChatInfoActivity's title and three input fields from source. Taps on iv_return and
 * btn_audio_save go through debounced listeners to target.onViewClicked with the tapped view, and
 * that method picks back or save by id. The two clickable views are kept only so unbind can detach
 * their listeners after clearing the fields.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds AudioChatInfoActivity's views and click handlers; unbind clears them.
 */
public class AudioChatInfoActivityUnbinder<T extends AudioChatInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View ivReturnView;

  private View btnAudioSaveView;

  public AudioChatInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtNickname = finder.findRequiredViewAsType(source, R.id.et_audio_nickname, "field 'mEtNickname'", EditText.class);
    target.mEtJob = finder.findRequiredViewAsType(source, R.id.et_audio_job, "field 'mEtJob'", EditText.class);
    target.mEtBirthday = finder.findRequiredViewAsType(source, R.id.et_audio_birthday, "field 'mEtBirthday'", EditText.class);
    // Looked up only for its click; no field on the target receives this view.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the tapped view on so onViewClicked can branch on its id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_audio_save, "method 'onViewClicked'");
    btnAudioSaveView = view;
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
    // Throws on a second call, before any kept view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEtNickname = null;
    target.mEtJob = null;
    target.mEtBirthday = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnAudioSaveView.setOnClickListener(null);
    btnAudioSaveView = null;

    this.target = null;
  }
}
