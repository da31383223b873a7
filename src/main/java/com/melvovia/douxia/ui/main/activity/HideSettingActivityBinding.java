/*
 * Fills HideSettingActivity's view fields from the layout when constructed and empties them again
 * on unbind. It keeps the return icon's view so that its listener can be removed later. unbind
 * must follow construction and may run only once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.switchbtn.SwitchButton;

/**
 * Binds HideSettingActivity's title and its two switches. The return icon goes to onClick().
 */
public class HideSettingActivityBinding<T extends HideSettingActivity> implements Unbinder {
  protected T target;

  private View returnView;

  public HideSettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSbtnMsgTip = finder.findRequiredViewAsType(source, R.id.sbtn_msg_tip, "field 'mSbtnMsgTip'", SwitchButton.class);
    target.mSbtnGroupNotice = finder.findRequiredViewAsType(source, R.id.sbtn_group_notice, "field 'mSbtnGroupNotice'", SwitchButton.class);
    returnView = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    // DebouncingOnClickListener drops repeat taps that come before the first one is handled, so a
    // double tap calls onClick() once.
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mSbtnMsgTip = null;
    target.mSbtnGroupNotice = null;

    // The anonymous listener holds the target, so removing it keeps the view from keeping the
    // activity reachable.
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
