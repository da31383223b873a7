/*
 * Binds the promotion screen's views into the target activity's fields and routes clicks on three
 * views to target methods. All lookups run once in the constructor, and each is required, so a
 * layout missing any listed id makes ButterKnife throw during construction. Clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind may run only once, and
 * it leaves the target's bound fields null.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.trend.widget.float_view.view.AudioTopView;

public class DynamicPromotionBinder<T extends DynamicPromotionActivity> implements Unbinder {

	protected T target;
	/**
	 * Held so unbind can remove the click listener; the target keeps its own reference as
	 * mTvRight.
	 */
	private View tvRightView;
	private View btnNextView;
	private View ivReturnView;

	public DynamicPromotionBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
		// Found as a plain View first so one instance serves both the typed field and the click
		// hookup; castView then checks that it is a TextView.
		View view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightClicked'");
		target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
		tvRightView = view;
		// The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
		// onRightClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRightClicked();
			}
		});
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mRecyclerPromotion = finder.findRequiredViewAsType(source, R.id.recycler_promotion, "field 'mRecyclerPromotion'", RecyclerView.class);
		view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClicked'");
		target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNextClicked();
			}
		});
		target.mTopAudioView = finder.findRequiredViewAsType(source, R.id.top_audio_view, "field 'mTopAudioView'", AudioTopView.class);
		// iv_return has no target field, only a click handler, so ivReturnView is the only
		// reference to it.
		view = finder.findRequiredView(source, R.id.iv_return, "method 'onMIvReturnClicked'");
		ivReturnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMIvReturnClicked();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is cleared last, so a second unbind call reaches this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvBack = null;
		target.mTvRight = null;
		target.mTvTitle = null;
		target.mRecyclerPromotion = null;
		target.mBtnNext = null;
		target.mTopAudioView = null;

		// Removing each listener drops an anonymous class that captured target, so the views stop
		// keeping the activity reachable.
		tvRightView.setOnClickListener(null);
		tvRightView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;

		this.target = null;
	}
}
