/*
 * Wires SettingActivity's layout to the activity. The constructor looks up each required view in
 * source through the Finder and stores the views the activity reads in its fields. For each
 * clickable row it keeps the view and gives it a DebouncingOnClickListener that calls the matching
 * handler. unbind reverses all of this: it nulls the activity's fields, removes every listener and
 * drops its own references, and it may run only once.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.switchbtn.SwitchButton;

/**
 * Binds the settings screen: each row, logout and back get click handlers; the switches are set up by the screen.
 */
public class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View btnLogoutView;

  private View layoutPhoneView;

  private View layoutBlacklistView;

  private View layoutMarkListView;

  private View layoutTeenView;

  private View layoutAboutView;

  private View ivReturnView;

  public SettingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The text
    // names the field in that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhoneState = finder.findRequiredViewAsType(source, R.id.tv_phone_state, "field 'mTvPhoneState'", TextView.class);
    target.mSwitchNotification = finder.findRequiredViewAsType(source, R.id.switch_notification, "field 'mSwitchNotification'", SwitchButton.class);
    target.mSwitchRing = finder.findRequiredViewAsType(source, R.id.switch_ring, "field 'mSwitchRing'", SwitchButton.class);
    // The logout button is both a field and a click target. It is looked up once, cast to Button
    // for the field and kept as a View for the listener.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onLogoutClicked'");
    target.mBtnLogout = finder.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    btnLogoutView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not open the dialog or a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    // The rows are only click targets, so nothing is stored in the activity for them.
    view = finder.findRequiredView(source, R.id.layout_phone, "method 'onPhoneClicked'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_blacklist, "method 'onBlacklistClicked'");
    layoutBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlacklistClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mark_list, "method 'onMarkListClicked'");
    layoutMarkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkListClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_teen, "method 'onTeenClicked'");
    layoutTeenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeenClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "method 'onAboutClicked'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked();
      }
    });
    // The back arrow calls onViewClicked, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These are nulled so the activity holds no views after unbinding.
    target.mTvTitle = null;
    target.mTvPhoneState = null;
    target.mSwitchNotification = null;
    target.mSwitchRing = null;
    target.mBtnLogout = null;

    // Removing the listeners stops each view from holding the target through its handler.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutBlacklistView.setOnClickListener(null);
    layoutBlacklistView = null;
    layoutMarkListView.setOnClickListener(null);
    layoutMarkListView = null;
    layoutTeenView.setOnClickListener(null);
    layoutTeenView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    // Nulled last; the guard above checks this on the next call.
    this.target = null;
  }
}
