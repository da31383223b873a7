/*
 * Wires a MainFilterDialog.Builder to its inflated layout. The constructor looks up each required
 * view by id, stores typed references in the builder's fields, and attaches debounced click
 * listeners that all route to the builder's single onViewClicked, which branches on the view id.
 * The binding keeps its own reference to every clickable view so that unbind can later clear the
 * builder's fields, detach each listener and drop the target. A binding may be unbound only once.
 */
package com.melvovia.douxia.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

/**
 * Generic over T so subclasses of the builder reuse the same binding. target is the only link back
 * to the builder, and unbind nulls it, which is how a second unbind is detected.
 */
public class MainFilterDialog$Builder_ViewBinding<T extends MainFilterDialog.Builder> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its click listener and release the reference.
   */
  private View viewNational;

  private View viewLocation;

  private View viewChooseCity;

  private View viewBoy;

  private View viewGirl;

  private View viewSexAll;

  /**
   * The cancel and ensure views have no field on the builder, so these two references are the only
   * place they are kept.
   */
  private View viewCancel;

  private View viewEnsure;

  private View viewFollowAll;

  private View viewFollowMine;

  public MainFilterDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One scratch variable is reused for every lookup; each block stores it in its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the given description when the id is missing from the source
    // layout, so a layout lacking any of these ids cannot be bound; castView then checks that the
    // view is a RadioButton.
    view = finder.findRequiredView(source, R.id.btn_national, "field 'mBtnNational' and method 'onViewClicked'");
    target.mBtnNational = finder.castView(view, R.id.btn_national, "field 'mBtnNational'", RadioButton.class);
    viewNational = view;
    // The debounced listener forwards to onViewClicked, which switches on the id of v; every
    // clickable view here shares that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location, "field 'mBtnLocation' and method 'onViewClicked'");
    target.mBtnLocation = finder.castView(view, R.id.btn_location, "field 'mBtnLocation'", RadioButton.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_city, "field 'mBtnChooseCity' and method 'onViewClicked'");
    target.mBtnChooseCity = finder.castView(view, R.id.btn_choose_city, "field 'mBtnChooseCity'", RadioButton.class);
    viewChooseCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_boy, "field 'mBtnBoy' and method 'onViewClicked'");
    target.mBtnBoy = finder.castView(view, R.id.btn_boy, "field 'mBtnBoy'", RadioButton.class);
    viewBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_girl, "field 'mBtnGirl' and method 'onViewClicked'");
    target.mBtnGirl = finder.castView(view, R.id.btn_girl, "field 'mBtnGirl'", RadioButton.class);
    viewGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sex_all, "field 'mBtnSexAll' and method 'onViewClicked'");
    target.mBtnSexAll = finder.castView(view, R.id.btn_sex_all, "field 'mBtnSexAll'", RadioButton.class);
    viewSexAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Groups and layouts that need no click handler are looked up and cast in a single call.
    target.mRgCity = finder.findRequiredViewAsType(source, R.id.rg_city, "field 'mRgCity'", RadioGroup.class);
    target.mRgSex = finder.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.btn_follow_all, "field 'mBtnFollowAll' and method 'onViewClicked'");
    target.mBtnFollowAll = finder.castView(view, R.id.btn_follow_all, "field 'mBtnFollowAll'", RadioButton.class);
    viewFollowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_follow_mine, "field 'mBtnFollowMine' and method 'onViewClicked'");
    target.mBtnFollowMine = finder.castView(view, R.id.btn_follow_mine, "field 'mBtnFollowMine'", RadioButton.class);
    viewFollowMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRgFollow = finder.findRequiredViewAsType(source, R.id.rg_follow, "field 'mRgFollow'", RadioGroup.class);
    target.mLayoutFollow = finder.findRequiredViewAsType(source, R.id.layout_follow, "field 'mLayoutFollow'", LinearLayout.class);
    target.mTagFlowLayout = finder.findRequiredViewAsType(source, R.id.rg_tag, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // Only a click handler is needed here, so the view is found without a cast and is not assigned
    // to the builder.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the null check act as the guard: once this.target is
    // cleared at the end, a second call throws instead of touching released views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the builder's view fields lets the builder outlive the layout without holding on to
    // its views.
    target.mBtnNational = null;
    target.mBtnLocation = null;
    target.mBtnChooseCity = null;
    target.mBtnBoy = null;
    target.mBtnGirl = null;
    target.mBtnSexAll = null;
    target.mRgCity = null;
    target.mRgSex = null;
    target.mBtnFollowAll = null;
    target.mBtnFollowMine = null;
    target.mRgFollow = null;
    target.mLayoutFollow = null;
    target.mTagFlowLayout = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the builder.
    viewNational.setOnClickListener(null);
    viewNational = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewChooseCity.setOnClickListener(null);
    viewChooseCity = null;
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    viewSexAll.setOnClickListener(null);
    viewSexAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewFollowAll.setOnClickListener(null);
    viewFollowAll = null;
    viewFollowMine.setOnClickListener(null);
    viewFollowMine = null;

    this.target = null;
  }
}
