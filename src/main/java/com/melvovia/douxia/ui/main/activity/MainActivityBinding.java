/*
 * Binds two views of MainActivity's layout, the bottom table and a relative layout, into the
 * activity's fields, and clears them again on unbind, which throws if called twice.
 */
package com.melvovia.douxia.ui.main.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.BottomTableView;

public class MainActivityBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBottomTable = finder.findRequiredViewAsType(source, R.id.bottom_table, "field 'mBottomTable'", BottomTableView.class);
    target.mRlLayout = finder.findRequiredViewAsType(source, R.id.layout_rl, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so failing here stops a silent double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomTable = null;
    target.mRlLayout = null;

    this.target = null;
  }
}
