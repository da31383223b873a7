/*
 * Binds a message log screen into a DelCallActivity target. The title, a right-hand action text,
 * an icon, a recycler, a swipe refresh layout and a LoadingStatusLayout become fields. Clicks on
 * the right-hand text call deleteMsg, and clicks on the return icon call onViewClicked. Lookups
 * are required, so a missing id throws in the constructor, and unbind clears fields and listeners
 * once.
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
import com.melvovia.douxia.widget.LoadingStatusLayout;

public class MsgLogBinder<T extends DelCallActivity> implements Unbinder {

	protected T target;
	private View ivReturnView;
	private View tvRightView;

	public MsgLogBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		// tv_right is both a field and a click source; deleteMsg runs on its debounced click.
		View view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'deleteMsg'");
		target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
		tvRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.deleteMsg();
			}
		});
		target.mIvTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
		// The recycler field mReceiveGiftRecycler is filled from the id rcv_msg_log.
		target.mReceiveGiftRecycler = finder.findRequiredViewAsType(source, R.id.rcv_msg_log, "field 'mReceiveGiftRecycler'", RecyclerView.class);
		target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
		target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
		// iv_return is click-only, so ivReturnView holds the only reference for unbind.
		view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
		ivReturnView = view;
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
		// After the first unbind, target is null and any repeat call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvTitle = null;
		target.mTvRight = null;
		target.mIvTitleRight = null;
		target.mReceiveGiftRecycler = null;
		target.mSwipeLayout = null;
		target.mLoadingStatusLayout = null;

		// Removing the listeners drops the anonymous classes that captured target.
		tvRightView.setOnClickListener(null);
		tvRightView = null;
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;

		// target is cleared last so that the guard above catches a second call.
		this.target = null;
	}
}
