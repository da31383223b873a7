/*
 * Binds the skill editing screen. Text and image views, several row layouts and a TagFlowLayout
 * become target fields, and six views get click handlers that call the matching target methods.
 * Lookups happen in the constructor and are all required, so a layout lacking any id makes
 * construction throw. Each clickable view is also stored here, because three of them (the return
 * icon, the price row and the photo text) have no target field, and unbind still has to detach
 * their listeners. unbind clears twelve target fields and six listeners, and may run only once.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

public class EditSkillInfoBinder<T extends EditSkillInfoActivity> implements Unbinder {

	protected T target;
	/**
	 * There is one field per clickable view, in binding order; unbind clears them in the same
	 * order.
	 */
	private View layoutPositionView;
	private View layoutAreaView;
	private View layoutSelectTagView;
	private View ivReturnView;
	private View layoutSelectPriceView;
	private View tvEditSkillPhotoView;

	public EditSkillInfoBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
		target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
		target.mIvPhotoSkill = finder.findRequiredViewAsType(source, R.id.iv_skill_photo, "field 'mIvPhotoSkill'", ImageView.class);
		target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
		target.mIvShenhe = finder.findRequiredViewAsType(source, R.id.iv_shenhe, "field 'mIvShenhe'", ImageView.class);
		// The position row is both a field and a click source, so one lookup serves castView and
		// the listener.
		View view = finder.findRequiredView(source, R.id.layout_position, "field 'mLayoutPosition' and method 'onMLayoutPositionClicked'");
		target.mLayoutPosition = finder.castView(view, R.id.layout_position, "field 'mLayoutPosition'", RelativeLayout.class);
		layoutPositionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMLayoutPositionClicked();
			}
		});
		// layout_level is bound as a field only and gets no click handler, unlike the rows around
		// it.
		target.mLayoutLevel = finder.findRequiredViewAsType(source, R.id.layout_level, "field 'mLayoutLevel'", RelativeLayout.class);
		view = finder.findRequiredView(source, R.id.layout_area, "field 'mLayoutArea' and method 'onMLayoutAreaClicked'");
		target.mLayoutArea = finder.castView(view, R.id.layout_area, "field 'mLayoutArea'", RelativeLayout.class);
		layoutAreaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMLayoutAreaClicked();
			}
		});
		// The id layout_select_tag fills the field mLayoutTag; the description string names both
		// for ButterKnife's error message.
		view = finder.findRequiredView(source, R.id.layout_select_tag, "field 'mLayoutTag' and method 'onLayoutSelectTag'");
		target.mLayoutTag = finder.castView(view, R.id.layout_select_tag, "field 'mLayoutTag'", RelativeLayout.class);
		layoutSelectTagView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLayoutSelectTag();
			}
		});
		// The id flowLayout fills mTagFlowLayout; the lookup throws if the view is not a
		// TagFlowLayout.
		target.mTagFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
		view = finder.findRequiredView(source, R.id.iv_return, "method 'onMIvReturnClicked'");
		ivReturnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMIvReturnClicked();
			}
		});
		// The price row and the photo text are click-only, so their Views are kept only in this
		// binder.
		view = finder.findRequiredView(source, R.id.layout_select_price, "method 'onMLayoutSelectPriceClicked'");
		layoutSelectPriceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMLayoutSelectPriceClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_edit_skill_photo, "method 'onTvSelectSkillPhoto'");
		tvEditSkillPhotoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onTvSelectSkillPhoto();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The first unbind nulls target, so any later call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvTitle = null;
		target.mTvPrice = null;
		target.mTvArea = null;
		target.mTvPosition = null;
		target.mIvPhotoSkill = null;
		target.mTvLevel = null;
		target.mIvShenhe = null;
		target.mLayoutPosition = null;
		target.mLayoutLevel = null;
		target.mLayoutArea = null;
		target.mLayoutTag = null;
		target.mTagFlowLayout = null;

		// Each listener captured target, so clearing them lets the views drop the activity.
		layoutPositionView.setOnClickListener(null);
		layoutPositionView = null;
		layoutAreaView.setOnClickListener(null);
		layoutAreaView = null;
		layoutSelectTagView.setOnClickListener(null);
		layoutSelectTagView = null;
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;
		layoutSelectPriceView.setOnClickListener(null);
		layoutSelectPriceView = null;
		tvEditSkillPhotoView.setOnClickListener(null);
		tvEditSkillPhotoView = null;

		// target is cleared after the views so that the guard above stays valid for any repeat
		// call.
		this.target = null;
	}
}
