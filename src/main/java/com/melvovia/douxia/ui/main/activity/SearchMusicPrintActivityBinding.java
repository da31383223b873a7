/*
 * Attaches a SearchMusicPrintActivity's search field, cancel text and tip views to its fields; a
 * click on the cancel text calls the target's onViewClicked(). Views are found by id through the
 * Finder, which throws when one is missing or has another type. unbind nulls those fields,
 * detaches the cancel listener and clears target, after which this object cannot be used again.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SearchMusicPrintActivityBinding<T extends SearchMusicPrintActivity> implements Unbinder {
  protected T target;

  /**
   * Private copy of the cancel view, so unbind can still reach it after target.mTvCancel has been
   * nulled.
   */
  private View cancelView;

  public SearchMusicPrintActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The click is handed to doClick, which calls the target without passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvSearchTips = finder.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'mTvSearchTips'", TextView.class);
    target.mTvDianBo = finder.findRequiredViewAsType(source, R.id.tv_dian_bo, "field 'mTvDianBo'", TextView.class);
    target.mLlSearchTip = finder.findRequiredViewAsType(source, R.id.ll_search_tip, "field 'mLlSearchTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSearch = null;
    target.mTvCancel = null;
    target.mTvSearchTips = null;
    target.mTvDianBo = null;
    target.mLlSearchTip = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
