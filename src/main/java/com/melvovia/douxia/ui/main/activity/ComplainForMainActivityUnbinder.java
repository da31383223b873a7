/*
 * Binds a ComplainForMainActivity's form views to its fields: title, right text, content EditText
 * and its counter, tag flow layout, recycler view, SwitchButton and submit button. Clicks from
 * three views go to onViewClicked. Every lookup is required and runs in the constructor. unbind
 * nulls the eight fields and detaches the three listeners, and may run only once.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.ms.baselibrary.widget.switchbtn.SwitchButton;

public class ComplainForMainActivityUnbinder<T extends ComplainForMainActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener. target keeps its own typed reference where it has
   * one.
   */
  private View tvRightView;

  private View btnSubmitView;

  private View ivReturnView;

  public ComplainForMainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // tv_right and iv_return pass the clicked view to onViewClicked(View), so that method must
        // branch on the view's id.
        target.onViewClicked(view);
      }
    });
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mEdtTvSum = finder.findRequiredViewAsType(source, R.id.edt_tv_sum, "field 'mEdtTvSum'", TextView.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    // The submit view is both a field and a click source. castView throws with the quoted text if
    // it is not a Button.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Submit uses the no-argument onViewClicked overload, not the View overload that the other
        // two views call.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.complain_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSbtnAddBlack = finder.findRequiredViewAsType(source, R.id.sbtn_add_black, "field 'mSbtnAddBlack'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException rather than acting on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdtContent = null;
    target.mEdtTvSum = null;
    target.mFlowLayout = null;
    target.mBtnSubmit = null;
    target.mRecyclerView = null;
    target.mSbtnAddBlack = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;

    this.target = null;
  }
}
