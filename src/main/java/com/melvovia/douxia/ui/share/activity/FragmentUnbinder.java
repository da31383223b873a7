/*
 * Connects ShareFragment's layout to the fragment. The constructor looks up the recycler, the rank
 * texts and the rank header in source and stores them in the fragment's fields. The rank text
 * alone is kept as a View and given a debounced listener that calls onViewClicked. unbind nulls
 * those fields, removes that listener and forgets the target, so a second call throws.
 */
package com.melvovia.douxia.ui.share.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds ShareFragment's list, rank texts and rank header. The rank text is also its one click
 * target, routed to onViewClicked.
 */
public class FragmentUnbinder<T extends ShareFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View shareTvRankView;

  public FragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mShareRecycler = finder.findRequiredViewAsType(source, R.id.share_recycler, "field 'mShareRecycler'", RecyclerView.class);
    target.mShareTvMyCurrentRank = finder.findRequiredViewAsType(source, R.id.share_tv_my_current_rank, "field 'mShareTvMyCurrentRank'", TextView.class);
    // The rank text is found once and used both as a field, cast to TextView, and as the click
    // target.
    view = finder.findRequiredView(source, R.id.share_tv_rank, "field 'mShareTvRank' and method 'onViewClicked'");
    target.mShareTvRank = finder.castView(view, R.id.share_tv_rank, "field 'mShareTvRank'", TextView.class);
    shareTvRankView = view;
    // A click that comes right after another one is dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mShareTvRankName = finder.findRequiredViewAsType(source, R.id.share_tv_rank_name, "field 'mShareTvRankName'", TextView.class);
    target.mLayoutShareRank = finder.findRequiredViewAsType(source, R.id.layout_share_rank, "field 'mLayoutShareRank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareRecycler = null;
    target.mShareTvMyCurrentRank = null;
    target.mShareTvRank = null;
    target.mShareTvRankName = null;
    target.mLayoutShareRank = null;

    // Removing the listener ends the view's hold on the fragment through the handler.
    shareTvRankView.setOnClickListener(null);
    shareTvRankView = null;

    this.target = null;
  }
}
