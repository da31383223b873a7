/*
 * Looks up the bank list and complete button in the inflated dialog view and stores them on the
 * builder; unbind() clears both fields and drops the held target.
 */
package com.melvovia.douxia.widget.dialog;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class ChooseBankDialog$Builder_ViewBinding<T extends ChooseBankDialog.Builder> implements Unbinder {
  protected T target;

  public ChooseBankDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBankRecycler = finder.findRequiredViewAsType(source, R.id.bank_recycler, "field 'mBankRecycler'", RecyclerView.class);
    target.mBtnComplete = finder.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBankRecycler = null;
    target.mBtnComplete = null;

    this.target = null;
  }
}
