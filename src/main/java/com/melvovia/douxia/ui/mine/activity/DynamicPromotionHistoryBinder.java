/*
 * Binds the promotion history screen's title, audio bar, tab indicator and view pager into the
 * target activity, and sends clicks on the return icon to onViewClicked. Every lookup is required,
 * so a missing id fails the constructor. unbind reverses this once and throws if called again.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.trend.widget.float_view.view.AudioTopView;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

public class DynamicPromotionHistoryBinder<T extends DynamicPromotionHistoryActivity> implements Unbinder {

	protected T target;
	/**
	 * The only reference kept to iv_return, which has no target field; unbind needs it to detach
	 * the listener.
	 */
	private View ivReturnView;

	public DynamicPromotionHistoryBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
		target.mCommentTab = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mCommentTab'", MagicIndicator.class);
		target.mOrderViewpager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mOrderViewpager'", LazyViewPager.class);
		View view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
		ivReturnView = view;
		// This listener captures target, which is why unbind must clear it.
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

		target.mTvTitle = null;
		target.mTopAudioView = null;
		target.mCommentTab = null;
		target.mOrderViewpager = null;

		ivReturnView.setOnClickListener(null);
		ivReturnView = null;

		// Nulling target last releases the activity and makes any repeat unbind hit the guard.
		this.target = null;
	}
}
