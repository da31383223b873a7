/*
 * Binds an address form into the target activity. Labels, three delete-capable edit fields, the
 * address row and its detail row become target fields. Clicks on the address row, the return icon
 * and the save button reach target handlers. All lookups are required and run in the constructor,
 * so a missing id aborts binding with an exception. Clickable views are also held here, because
 * return and save have no target field and unbind must still detach their listeners. After unbind
 * the target's fields are null, and a second unbind throws.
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
import com.melvovia.douxia.widget.EditTextWithDel;

public class EditAddressBinder<T extends EditOrAddAddressActivity> implements Unbinder {

	protected T target;
	private View layoutAddressView;
	private View ivReturnView;
	private View btnSaveView;

	public EditAddressBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mRlLayout = finder.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
		target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		// findRequiredViewAsType checks that the found view is an EditTextWithDel and throws if it
		// is not.
		target.mEdtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditTextWithDel.class);
		target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mEdtPhone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditTextWithDel.class);
		target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
		target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
		target.mTvAddressContent = finder.findRequiredViewAsType(source, R.id.tv_address_content, "field 'mTvAddressContent'", TextView.class);
		// layout_address is both a field and a click target, so one lookup feeds castView and the
		// listener.
		View view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'onMLayoutAddressClicked'");
		target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
		layoutAddressView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMLayoutAddressClicked();
			}
		});
		target.mTvAddressDetail = finder.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
		target.mEdtAddressDetail = finder.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'mEdtAddressDetail'", EditTextWithDel.class);
		target.mLayoutAddressDetail = finder.findRequiredViewAsType(source, R.id.layout_address_detail, "field 'mLayoutAddressDetail'", RelativeLayout.class);
		// iv_return and btn_save are click-only; their Views live only in this binder's fields.
		view = finder.findRequiredView(source, R.id.iv_return, "method 'onMIvReturnClicked'");
		ivReturnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMIvReturnClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
		btnSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			// Debouncing stops a quick double tap from calling onSaveClicked twice.
			@Override
			public void doClick(View v) {
				target.onSaveClicked();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Guards against a repeat call: target is nulled at the end of the first unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvTitle = null;
		target.mRlLayout = null;
		target.mTvName = null;
		target.mEdtName = null;
		target.mTvPhone = null;
		target.mEdtPhone = null;
		target.mTvAddress = null;
		target.mIvArrow = null;
		target.mTvAddressContent = null;
		target.mLayoutAddress = null;
		target.mTvAddressDetail = null;
		target.mEdtAddressDetail = null;
		target.mLayoutAddressDetail = null;

		// Removing each listener drops the anonymous class that captured target.
		layoutAddressView.setOnClickListener(null);
		layoutAddressView = null;
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;
		btnSaveView.setOnClickListener(null);
		btnSaveView = null;

		// Nulling target last both releases the activity and arms the guard above.
		this.target = null;
	}
}
