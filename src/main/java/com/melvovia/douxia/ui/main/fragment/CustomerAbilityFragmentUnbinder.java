/*
 * Sets CustomerAbilityFragment's skill list field from the source on construction and clears it in
 * unbind; a second unbind throws, and a layout without recycler_ability fails at bind time.
 */
package com.melvovia.douxia.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds CustomerAbilityFragment's skill list.
 */
public class CustomerAbilityFragmentUnbinder<T extends CustomerAbilityFragment> implements Unbinder {
  protected T target;

  public CustomerAbilityFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerAbility = finder.findRequiredViewAsType(source, R.id.recycler_ability, "field 'mRecyclerAbility'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerAbility = null;

    this.target = null;
  }
}
