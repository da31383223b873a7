/*
 * Fills FlashContainerActivity's mFlContainer from the fl_container view when it is constructed,
 * and clears it in unbind. A second unbind throws IllegalStateException, because target is set to
 * null at the end of the first.
 */
package com.melvovia.douxia.ui.main.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds the container that FlashContainerActivity puts its MeetFragment in.
 */
public class FlashContainerActivityBinding<T extends FlashContainerActivity> implements Unbinder {
  protected T target;

  public FlashContainerActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name in the description appears in Butter Knife's error if the layout has no
    // fl_container view.
    target.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContainer = null;

    this.target = null;
  }
}
