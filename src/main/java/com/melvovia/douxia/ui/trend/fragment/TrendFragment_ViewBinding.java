package com.melvovia.douxia.ui.trend.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.trend.widget.float_view.view.AudioTopView;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

/**
 * Binds TrendFragment's views; the new-message badge, the filter and the pencil send their clicks
 * to onBtnMsgClicked, onClickedFilter and onViewClicked.
 */
public class TrendFragment_ViewBinding<T extends TrendFragment> implements Unbinder {
  protected T target;

  private View btnNewMsgView;

  private View trendIvSearchView;

  private View trendIvPencilView;

  public TrendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.sw_main_top, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTrendViewpager = finder.findRequiredViewAsType(source, R.id.trend_viewpager, "field 'mTrendViewpager'", LazyViewPager.class);
    target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.btn_new_msg, "field 'mBtnNewMsg' and method 'onBtnMsgClicked'");
    target.mBtnNewMsg = finder.castView(view, R.id.btn_new_msg, "field 'mBtnNewMsg'", TextView.class);
    btnNewMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMsgClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.trend_iv_search, "field 'mTrendTvSearch' and method 'onClickedFilter'");
    target.mTrendTvSearch = finder.castView(view, R.id.trend_iv_search, "field 'mTrendTvSearch'", TextView.class);
    trendIvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedFilter();
      }
    });
    target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCoordinatorLayout = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = finder.findRequiredView(source, R.id.trend_iv_pencil, "method 'onViewClicked'");
    trendIvPencilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mTrendViewpager = null;
    target.mSwLayout = null;
    target.mBtnNewMsg = null;
    target.mTrendTvSearch = null;
    target.mTopAudioView = null;
    target.mAppbar = null;
    target.mCoordinatorLayout = null;

    btnNewMsgView.setOnClickListener(null);
    btnNewMsgView = null;
    trendIvSearchView.setOnClickListener(null);
    trendIvSearchView = null;
    trendIvPencilView.setOnClickListener(null);
    trendIvPencilView = null;

    this.target = null;
  }
}
