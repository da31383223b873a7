/*
 * Binds the fan list screen's return icon, title, recycler, new-count text and swipe refresh
 * layout into the target activity. Clicks on the return icon and the new-count text go to target
 * methods. All lookups are required, so a missing id throws during construction, and unbind undoes
 * the bindings once.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class FanListBinder<T extends FanListActivity> implements Unbinder {

	protected T target;
	private View ivReturnView;
	private View tvNewCountView;

	public FanListBinder(final T target, Finder finder, Object source) {
		this.target = target;

		// iv_return is both the mIvReturn field and a click source, so a single lookup feeds
		// castView and the listener.
		View view = finder.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
		target.mIvReturn = finder.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
		ivReturnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mBlacklistRecycler = finder.findRequiredViewAsType(source, R.id.blacklist_recycler, "field 'mBlacklistRecycler'", RecyclerView.class);
		// tv_new_count likewise serves as a field and a debounced click source for
		// onViewTvNewCountClicked.
		view = finder.findRequiredView(source, R.id.tv_new_count, "field 'mTvNewCount' and method 'onViewTvNewCountClicked'");
		target.mTvNewCount = finder.castView(view, R.id.tv_new_count, "field 'mTvNewCount'", TextView.class);
		tvNewCountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewTvNewCountClicked();
			}
		});
		// The swipe layout is bound as a field only; no listener is set on it here.
		target.mSwLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind sees the null target left by the first and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIvReturn = null;
		target.mTvTitle = null;
		target.mBlacklistRecycler = null;
		target.mTvNewCount = null;
		target.mSwLayout = null;

		// Clearing the listeners drops the captured target, so the views no longer hold the
		// activity.
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;
		tvNewCountView.setOnClickListener(null);
		tvNewCountView = null;

		this.target = null;
	}
}
