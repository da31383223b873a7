/*
 * Looks up the views of a VerityDialogActivity in source and stores them into its title, message,
 * button and button-row fields. A click on the positive button is routed to
 * onMDialogPositiveClicked() through a debouncing listener. That view is also kept here so
 * unbind() can detach the listener before it clears the fields and the target.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

/**
 * Binds VerityDialogActivity: title, message, the button row and its button, whose click calls
 * onMDialogPositiveClicked().
 */
public class VerityDialogUnbinder<T extends VerityDialogActivity> implements Unbinder {
  protected T target;

  private View viewDialogPositive;

  public VerityDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mDialogTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mDialogMessage = finder.findRequiredViewAsType(source, R.id.dialog_message, "field 'mDialogMessage'", TextView.class);
    // A single lookup serves both as the target's button field and as the click source. castView
    // then checks that this view is a Button.
    view = finder.findRequiredView(source, R.id.dialog_positive, "field 'mDialogPositive' and method 'onMDialogPositiveClicked'");
    target.mDialogPositive = finder.castView(view, R.id.dialog_positive, "field 'mDialogPositive'", Button.class);
    viewDialogPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMDialogPositiveClicked();
      }
    });
    // The button row is only stored in a field; it gets no listener, so unbind() only clears its
    // field.
    target.mDialogLlytBtn = finder.findRequiredViewAsType(source, R.id.dialog_llyt_btn, "field 'mDialogLlytBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a second unbind() throws here instead of touching listeners that
    // are already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogTitle = null;
    target.mDialogMessage = null;
    target.mDialogPositive = null;
    target.mDialogLlytBtn = null;

    viewDialogPositive.setOnClickListener(null);
    viewDialogPositive = null;

    this.target = null;
  }
}
