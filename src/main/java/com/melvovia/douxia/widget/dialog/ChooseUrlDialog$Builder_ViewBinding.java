/*
 * Looks up the current-address label, complete button, radio group and address input in the URL
 * dialog's view and stores them on the builder. unbind() clears those four fields and the target,
 * and fails if called a second time.
 */
package com.melvovia.douxia.widget.dialog;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class ChooseUrlDialog$Builder_ViewBinding<T extends ChooseUrlDialog.Builder> implements Unbinder {
  protected T target;

  public ChooseUrlDialog$Builder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, so the layout
    // must define all four.
    target.mTvCurrentUrl = finder.findRequiredViewAsType(source, R.id.current_url, "field 'mTvCurrentUrl'", TextView.class);
    target.mBtnComplete = finder.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    target.mDialogRg = finder.findRequiredViewAsType(source, R.id.dialog_rg, "field 'mDialogRg'", RadioGroup.class);
    target.mEdtIp = finder.findRequiredViewAsType(source, R.id.edt_ip, "field 'mEdtIp'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCurrentUrl = null;
    target.mBtnComplete = null;
    target.mDialogRg = null;
    target.mEdtIp = null;

    this.target = null;
  }
}
