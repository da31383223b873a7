/*
 * Binds the topic-detail screen: the title, recycler, swipe-refresh layout and a return-to-top
 * icon are stored in the activity, and three views get debounced click listeners. The
 * return-to-top icon calls the no-argument onViewClicked(), while the return and release icons
 * call onViewClicked(View), so the activity needs both overloads. unbind() nulls the four fields,
 * detaches all three listeners and clears target; a repeated call throws.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class TopicDetailActivityBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  private View ivReturnTopView;

  private View ivReturnView;

  private View ivReleaseView;

  public TopicDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_return_top, "field 'mIvReturnTop' and method 'onViewClicked'");
    target.mIvReturnTop = finder.castView(view, R.id.iv_return_top, "field 'mIvReturnTop'", ImageView.class);
    ivReturnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No View is passed here, so this handler cannot tell which view was tapped and serves
        // only the return-to-top icon.
        target.onViewClicked();
      }
    });
    target.mTopicDetailRecycler = finder.findRequiredViewAsType(source, R.id.topic_detail_recycler, "field 'mTopicDetailRecycler'", RecyclerView.class);
    target.mSwView = finder.findRequiredViewAsType(source, R.id.sw_view, "field 'mSwView'", SwipeRefreshLayout.class);
    // Only a listener is bound for iv_return and iv_release; the activity keeps no field for
    // either of them.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    ivReleaseView = view;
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
    // target is null once unbind has run, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvReturnTop = null;
    target.mTopicDetailRecycler = null;
    target.mSwView = null;

    // Each view holding a listener is released, including the two without activity fields, because
    // every listener captures target.
    ivReturnTopView.setOnClickListener(null);
    ivReturnTopView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;

    this.target = null;
  }
}
