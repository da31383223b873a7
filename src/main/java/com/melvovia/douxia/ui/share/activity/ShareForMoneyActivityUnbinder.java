/*
 * Binds ShareForMoneyActivity's views in one pass. The constructor looks up each id through the
 * Finder and stores the typed views in the activity's fields. The six clickable views are also
 * kept in this object's own fields, because unbind must reach them again to detach their
 * listeners. unbind nulls the activity's fields, removes the listeners and then clears target, so
 * it can run only once. Every lookup is a required one, so a layout that lacks any of these ids
 * fails during binding rather than leaving a field null.
 */
package com.melvovia.douxia.ui.share.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds ShareForMoneyActivity's title, poster, link, tabs and pager. Return, share link, share
 * poster and the three tabs all click through to onViewClicked.
 */
public class ShareForMoneyActivityUnbinder<T extends ShareForMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * The views that were given click listeners, held so that unbind can remove those listeners;
   * views bound only to a field are not kept here.
   */
  private View tvTabRewardView;
  private View tvTabPeopleView;
  private View tvTabInviteView;
  private View ivReturnView;
  private View tvShareLinkView;
  private View tvSharePosterView;

  public ShareForMoneyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every lookup that needs a field and a listener, or a listener alone.
    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutPoster = finder.findRequiredViewAsType(source, R.id.layout_poster, "field 'mLayoutPoster'", LinearLayout.class);
    target.mIvQrCode = finder.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvShareUrl = finder.findRequiredViewAsType(source, R.id.tv_share_url, "field 'mTvShareUrl'", TextView.class);
    // The view is looked up untyped first and cast second, so the same view object gets both the
    // mTvTabReward field and the click listener.
    view = finder.findRequiredView(source, R.id.tv_tab_reward, "field 'mTvTabReward' and method 'onViewClicked'");
    target.mTvTabReward = finder.castView(view, R.id.tv_tab_reward, "field 'mTvTabReward'", TextView.class);
    tvTabRewardView = view;
    // The debounced listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_people, "field 'mTvTabPeople' and method 'onViewClicked'");
    target.mTvTabPeople = finder.castView(view, R.id.tv_tab_people, "field 'mTvTabPeople'", TextView.class);
    tvTabPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_invite, "field 'mTvTabInvite' and method 'onViewClicked'");
    target.mTvTabInvite = finder.castView(view, R.id.tv_tab_invite, "field 'mTvTabInvite'", TextView.class);
    tvTabInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.share_view_pager, "field 'mViewPager'", ViewPager.class);
    // Return, share link and share poster have no field on the activity; only their listeners are
    // set.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_link, "method 'onViewClicked'");
    tvShareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_poster, "method 'onViewClicked'");
    tvSharePosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are one-shot: after the first unbind clears target, any further call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLayoutPoster = null;
    target.mIvQrCode = null;
    target.mTvShareUrl = null;
    target.mTvTabReward = null;
    target.mTvTabPeople = null;
    target.mTvTabInvite = null;
    target.mViewPager = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    tvTabRewardView.setOnClickListener(null);
    tvTabRewardView = null;
    tvTabPeopleView.setOnClickListener(null);
    tvTabPeopleView = null;
    tvTabInviteView.setOnClickListener(null);
    tvTabInviteView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvShareLinkView.setOnClickListener(null);
    tvShareLinkView = null;
    tvSharePosterView.setOnClickListener(null);
    tvSharePosterView = null;

    this.target = null;
  }
}
