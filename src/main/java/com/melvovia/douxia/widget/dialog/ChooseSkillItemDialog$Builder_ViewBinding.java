/*
 * Binds the skill dialog's back, title, right-hand action and tag layout views onto the builder,
 * and sends clicks on back and right to the builder's onViewClicked. The two clickable views are
 * kept so unbind() can detach their listeners before dropping the target. Calling unbind() twice
 * throws.
 */
package com.melvovia.douxia.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

public class ChooseSkillItemDialog$Builder_ViewBinding<T extends ChooseSkillItemDialog.Builder> implements Unbinder {
  protected T target;

  private View backClickView;

  private View rightClickView;

  public ChooseSkillItemDialog$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // on back triggers only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Reuses the local view variable: the same view is cast into the typed field and kept for
    // later listener removal.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTagLayout = null;

    // Removing the listeners stops the anonymous click handlers from keeping the builder reachable
    // through the views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;

    this.target = null;
  }
}
