/*
 * Connects MainIntroduceFragment to its layout. The constructor looks up every required view,
 * stores the typed ones in the fragment's fields, and attaches debounced click listeners that
 * forward to the fragment's onViewClicked or onClick. Views that carry a listener are also kept in
 * this binder's own fields, including five containers the fragment never holds, so that unbind can
 * detach each listener. Construction must come first and unbind may run only once; after it,
 * neither the fragment's fields nor any listener refer to these views.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.AutoPollRecyclerView;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;

/**
 * Binds MainIntroduceFragment's banner, hot and topic lists, rank strip and entry buttons.
 */
public class FragmentUnbinder<T extends MainIntroduceFragment> implements Unbinder {
  protected T target;

  /**
   * Views that were given a click listener, kept only so unbind can remove it. Without them, the
   * five containers below would have no reference here at all.
   */
  private View tvMoreHotView;

  private View tvMoreTopicView;

  private View tvSearchView;

  private View llBoyContainerView;

  private View llMeiVoiceContainerView;

  private View llMeiMeetContainerView;

  private View llMeiRankContainerView;

  private View rankViewView;

  /**
   * target is final because every anonymous listener captures it and calls back into it on click.
   */
  public FragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment's field where
    // there is one, remembered, and then given its listener.
    View view;
    target.mMainFragmentBanner = finder.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mMainFragmentBanner'", ConvenientBanner.class);
    target.mBgView = finder.findRequiredViewAsType(source, R.id.bg_view, "field 'mBgView'", View.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    target.mRecyclerHotTrend = finder.findRequiredViewAsType(source, R.id.recycler_hot_trend, "field 'mRecyclerHotTrend'", RecyclerView.class);
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mRecyclerRank = finder.findRequiredViewAsType(source, R.id.recycler_rank, "field 'mRecyclerRank'", AutoPollRecyclerView.class);
    target.mRecyclerHotTopic = finder.findRequiredViewAsType(source, R.id.recycler_hot_topic, "field 'mRecyclerHotTopic'", RecyclerView.class);
    // The description names both the field and the method because a missing view breaks both. The
    // same view is then cast separately so it can also be kept untyped.
    view = finder.findRequiredView(source, R.id.tv_more_hot, "field 'mTvMoreHot' and method 'onViewClicked'");
    target.mTvMoreHot = finder.castView(view, R.id.tv_more_hot, "field 'mTvMoreHot'", TextView.class);
    tvMoreHotView = view;
    // The listener is debounced, so rapid repeat taps are dropped. The more-hot and more-topic
    // links go to onViewClicked, and every other clickable view below goes to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMoreHot = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvMoreHot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_more_topic, "field 'mTvMoreTopic' and method 'onViewClicked'");
    target.mTvMoreTopic = finder.castView(view, R.id.tv_more_topic, "field 'mTvMoreTopic'", TextView.class);
    tvMoreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    view = finder.findRequiredView(source, R.id.ll_boy_container, "field 'mBoyContainer' and method 'onClick'");
    target.mBoyContainer = finder.castView(view, R.id.ll_boy_container, "field 'mBoyContainer'", LinearLayout.class);
    llBoyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers are bound only for their click. The fragment has no field for them, so this
    // binder holds the only reference to the view.
    view = finder.findRequiredView(source, R.id.ll_mei_voice_container, "method 'onClick'");
    llMeiVoiceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mei_meet_container, "method 'onClick'");
    llMeiMeetContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mei_rank_container, "method 'onClick'");
    llMeiRankContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rank_view, "method 'onClick'");
    rankViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first. The five containers without a field were never assigned
    // there, so they appear only in the listener section below.
    target.mMainFragmentBanner = null;
    target.mBgView = null;
    target.mSwLayout = null;
    target.mRecyclerHotTrend = null;
    target.mRcvList = null;
    target.mRecyclerRank = null;
    target.mRecyclerHotTopic = null;
    target.mTvMoreHot = null;
    target.mIvMoreHot = null;
    target.mTvMoreTopic = null;
    target.mTvSearch = null;
    target.mNestedScrollView = null;
    target.mBoyContainer = null;

    // Each listener holds the target, so removing it releases the fragment even if the views
    // themselves live on.
    tvMoreHotView.setOnClickListener(null);
    tvMoreHotView = null;
    tvMoreTopicView.setOnClickListener(null);
    tvMoreTopicView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llBoyContainerView.setOnClickListener(null);
    llBoyContainerView = null;
    llMeiVoiceContainerView.setOnClickListener(null);
    llMeiVoiceContainerView = null;
    llMeiMeetContainerView.setOnClickListener(null);
    llMeiMeetContainerView = null;
    llMeiRankContainerView.setOnClickListener(null);
    llMeiRankContainerView = null;
    rankViewView.setOnClickListener(null);
    rankViewView = null;

    // Cleared last, so a repeat unbind fails at the null check instead of on the view fields that
    // are now null.
    this.target = null;
  }
}
