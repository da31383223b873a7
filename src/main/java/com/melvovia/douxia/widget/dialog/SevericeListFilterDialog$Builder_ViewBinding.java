/*
 * Fills the filter dialog builder's three view fields by resource id from the source and nulls
 * them again on unbind. Because unbind clears the stored target, it may run only once.
 */
package com.melvovia.douxia.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class SevericeListFilterDialog$Builder_ViewBinding<T extends SevericeListFilterDialog.Builder> implements Unbinder {
  protected T target;

  public SevericeListFilterDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the source has no view with this id or
    // the view is not a LinearLayout. The two lookups below behave the same way for TextView.
    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mTvReset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvEnsure = finder.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutContent = null;
    target.mTvReset = null;
    target.mTvEnsure = null;

    this.target = null;
  }
}
