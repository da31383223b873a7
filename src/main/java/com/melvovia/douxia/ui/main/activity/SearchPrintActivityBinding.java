/*
 * Attaches a SearchPrintActivity's search field, cancel text, tip views and history list to its
 * fields, with a tap on the cancel text calling the target's onViewClicked(). Each lookup goes
 * through the Finder, which throws if the id is absent or the view has another type. unbind clears
 * the six fields and the cancel listener, then drops target so a second unbind throws.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SearchPrintActivityBinding<T extends SearchPrintActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view apart from target.mTvCancel so its listener can still be removed in
   * unbind.
   */
  private View cancelView;

  public SearchPrintActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvSearchTips = finder.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'mTvSearchTips'", TextView.class);
    target.mTvDianBo = finder.findRequiredViewAsType(source, R.id.tv_dian_bo, "field 'mTvDianBo'", TextView.class);
    target.mLlSearchTip = finder.findRequiredViewAsType(source, R.id.ll_search_tip, "field 'mLlSearchTip'", LinearLayout.class);
    // The list field mRcvList is filled from the view with id rcv_list_history, so the field name
    // and the id name differ here.
    target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list_history, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSearch = null;
    target.mTvCancel = null;
    target.mTvSearchTips = null;
    target.mTvDianBo = null;
    target.mLlSearchTip = null;
    target.mRcvList = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // listener that captures target.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
