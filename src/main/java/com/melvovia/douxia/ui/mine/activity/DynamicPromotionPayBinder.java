/*
 * Binds the promotion payment screen. Five text views, a checkbox, a tips text and a confirm
 * button go into the target's fields, and clicks on tips, confirm and return go to the target's
 * handlers. Lookups run in the constructor in the order written, and each must find its id or
 * construction throws. The three clickable views are kept here so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class DynamicPromotionPayBinder<T extends DynamicPromotionPayActivity> implements Unbinder {

	protected T target;
	private View tvTipsView;
	private View btnEnsureView;
	private View ivReturnView;

	public DynamicPromotionPayBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvProBan = finder.findRequiredViewAsType(source, R.id.tv_pro_ban, "field 'mTvProBan'", TextView.class);
		target.mTvProPosition = finder.findRequiredViewAsType(source, R.id.tv_pro_position, "field 'mTvProPosition'", TextView.class);
		target.mTvProDays = finder.findRequiredViewAsType(source, R.id.tv_pro_days, "field 'mTvProDays'", TextView.class);
		target.mTvProPrice = finder.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'mTvProPrice'", TextView.class);
		target.mCheckBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
		// tv_tips is both a field and a click source, so it is found once and then cast, keeping
		// one View for both uses.
		View view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onMTvTipsClicked'");
		target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
		tvTipsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMTvTipsClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_ensure, "field 'mBtnEnsure' and method 'onMBtnEnsureClicked'");
		target.mBtnEnsure = finder.castView(view, R.id.btn_ensure, "field 'mBtnEnsure'", Button.class);
		btnEnsureView = view;
		// Debouncing stops a fast double tap on the confirm button from calling
		// onMBtnEnsureClicked twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMBtnEnsureClicked();
			}
		});
		// iv_return has no target field; ivReturnView holds the only reference, for unbind.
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
		// A second unbind finds target already null and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvTitle = null;
		target.mTvProBan = null;
		target.mTvProPosition = null;
		target.mTvProDays = null;
		target.mTvProPrice = null;
		target.mCheckBox = null;
		target.mTvTips = null;
		target.mBtnEnsure = null;

		// Clearing each listener drops its captured target, so the views stop holding the
		// activity.
		tvTipsView.setOnClickListener(null);
		tvTipsView = null;
		btnEnsureView.setOnClickListener(null);
		btnEnsureView = null;
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;

		this.target = null;
	}
}
