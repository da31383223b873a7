/*
 * Connects a MainListFilterDialog.Builder to its inflated layout. The constructor finds each view
 * by id, stores it in the builder's field and, for the eight clickable views, attaches a debounced
 * listener that forwards to onViewClicked. The clickable views are also kept here. That lets
 * unbind null the builder's fields, detach those listeners and then drop the target. unbind works
 * once per binding, and a second call throws.
 */
package com.melvovia.douxia.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.jaygoo.widget.RangeSeekBar;

public class MainListFilterDialog$Builder_ViewBinding<T extends MainListFilterDialog.Builder> implements Unbinder {
  /**
   * The Builder being bound; it is null after unbind, which is how unbind detects a repeat call.
   */
  protected T target;

  /**
   * Keeps the btn_boy view so unbind can remove its click listener; each view field below does the
   * same for one clickable view.
   */
  private View view2131296446;

  /**
   * Keeps the btn_choose_city view.
   */
  private View view2131296449;

  /**
   * Keeps the btn_girl view.
   */
  private View view2131296460;

  /**
   * Keeps the btn_location view.
   */
  private View view2131296463;

  /**
   * Keeps the btn_national view.
   */
  private View view2131296465;

  /**
   * Keeps the btn_sex_all view.
   */
  private View view2131296481;

  /**
   * Keeps the tv_cancel view.
   */
  private View view2131298380;

  /**
   * Keeps the tv_ensure view.
   */
  private View view2131298461;

  public MainListFilterDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and castView raise an error naming the quoted field or method when the id
    // is missing from source or the view has another type, so the layout must contain every id
    // bound here.
    view = finder.findRequiredView(source, R.id.btn_national, "field 'mBtnNational' and method 'onViewClicked'");
    target.mBtnNational = finder.castView(view, R.id.btn_national, "field 'mBtnNational'", RadioButton.class);
    view2131296465 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location, "field 'mBtnLocation' and method 'onViewClicked'");
    target.mBtnLocation = finder.castView(view, R.id.btn_location, "field 'mBtnLocation'", RadioButton.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_city, "field 'mBtnChooseCity' and method 'onViewClicked'");
    target.mBtnChooseCity = finder.castView(view, R.id.btn_choose_city, "field 'mBtnChooseCity'", RadioButton.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_boy, "field 'mBtnBoy' and method 'onViewClicked'");
    target.mBtnBoy = finder.castView(view, R.id.btn_boy, "field 'mBtnBoy'", RadioButton.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_girl, "field 'mBtnGirl' and method 'onViewClicked'");
    target.mBtnGirl = finder.castView(view, R.id.btn_girl, "field 'mBtnGirl'", RadioButton.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sex_all, "field 'mBtnSexAll' and method 'onViewClicked'");
    target.mBtnSexAll = finder.castView(view, R.id.btn_sex_all, "field 'mBtnSexAll'", RadioButton.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // These six views get a field but no listener, so unbind only nulls their fields.
    target.mRgCity = finder.findRequiredViewAsType(source, R.id.rg_city, "field 'mRgCity'", RadioGroup.class);
    target.mRgSex = finder.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_choose_age, "field 'mTvAge'", TextView.class);
    target.rangeSeekBar = finder.findRequiredViewAsType(source, R.id.range_seek_bar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.mLayoutPirce = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'mLayoutPirce'", LinearLayout.class);
    target.mTagFlowLayout = finder.findRequiredViewAsType(source, R.id.rg_tag, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // tv_cancel and tv_ensure have no builder field; the view is kept only in this binding so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view2131298461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and testing it first makes a second unbind throw before any
    // view is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnNational = null;
    target.mBtnLocation = null;
    target.mBtnChooseCity = null;
    target.mBtnBoy = null;
    target.mBtnGirl = null;
    target.mBtnSexAll = null;
    target.mRgCity = null;
    target.mRgSex = null;
    target.mTvAge = null;
    target.rangeSeekBar = null;
    target.mLayoutPirce = null;
    target.mTagFlowLayout = null;

    // Each listener holds the target, so removing it from the view stops that view from reaching
    // the builder after unbind.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131298380.setOnClickListener(null);
    view2131298380 = null;
    view2131298461.setOnClickListener(null);
    view2131298461 = null;

    // Clearing the target last is what marks the binding as used.
    this.target = null;
  }
}
