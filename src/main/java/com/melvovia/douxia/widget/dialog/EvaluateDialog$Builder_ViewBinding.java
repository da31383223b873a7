/*
 * Connects an EvaluateDialog.Builder to its inflated layout. Each required view is looked up by id
 * and stored in the builder, and clicks on the cancel and post texts go to the builder's onClick.
 * The two clickable views are kept so unbind can remove their listeners. unbind may run only once
 * and then clears every reference.
 */
package com.melvovia.douxia.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.RatingBar;

public class EvaluateDialog$Builder_ViewBinding<T extends EvaluateDialog.Builder> implements Unbinder {
  protected T target;

  private View cancelClickView;

  private View postClickView;

  public EvaluateDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, so the layout must contain all four ids. The
    // debouncing listener skips repeat clicks that arrive before the current one has been
    // dispatched.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post_eva, "field 'mTvPostEva' and method 'onClick'");
    target.mTvPostEva = finder.castView(view, R.id.tv_post_eva, "field 'mTvPostEva'", TextView.class);
    postClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rating bar and the text field get no click handler, so they are not kept for unbind.
    target.mRatBar = finder.findRequiredViewAsType(source, R.id.rat_bar, "field 'mRatBar'", RatingBar.class);
    target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCancel = null;
    target.mTvPostEva = null;
    target.mRatBar = null;
    target.mEdtContent = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    postClickView.setOnClickListener(null);
    postClickView = null;

    this.target = null;
  }
}
