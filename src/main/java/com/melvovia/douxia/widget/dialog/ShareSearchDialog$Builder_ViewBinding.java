/*
 * Binds the search builder's six view fields. It routes taps on the result row, the search button
 * and the close icon to the builder's onClick, each through a DebouncingOnClickListener. The three
 * clickable views are also kept here so unbind can detach their listeners before dropping the
 * target. As with the other bindings, unbind may run only once.
 */
package com.melvovia.douxia.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class ShareSearchDialog$Builder_ViewBinding<T extends ShareSearchDialog.Builder> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener. The builder keeps no field for tv_search or
   * iv_close, so this binding is the only holder of those two views.
   */
  private View rlSearchResultView;

  private View tvSearchView;

  private View ivCloseView;

  public ShareSearchDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvIsmale = finder.findRequiredViewAsType(source, R.id.iv_ismale, "field 'mIvIsmale'", ImageView.class);
    // The result row is both a field and a click source. It is found once, then castView checks
    // that it is a RelativeLayout and throws, naming mRlSearchResult, if not.
    view = finder.findRequiredView(source, R.id.rl_search_result, "field 'mRlSearchResult' and method 'onClick'");
    target.mRlSearchResult = finder.castView(view, R.id.rl_search_result, "field 'mRlSearchResult'", RelativeLayout.class);
    rlSearchResultView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // clicks after the previous one. A quick double tap therefore does not start two searches or
    // open the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSearch = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mIvIsmale = null;
    target.mRlSearchResult = null;
    target.mTvTips = null;

    // Each anonymous listener holds the target, so detaching them drops those references along
    // with the view fields.
    rlSearchResultView.setOnClickListener(null);
    rlSearchResultView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
