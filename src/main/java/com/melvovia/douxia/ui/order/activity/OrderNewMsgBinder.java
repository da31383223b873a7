/*
 * Binds a dialog-style layout with two buttons: the negative and positive buttons are stored and
 * both send taps to onClick(View), while the content and title texts are only stored. unbind nulls
 * the four fields, removes both listeners and drops the target. Calling unbind a second time
 * throws.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;

public class OrderNewMsgBinder<T extends OrderNewMsgActivity> implements Unbinder {
  protected T target;

  private View viewDialogNegative;

  private View viewDialogPositive;

  public OrderNewMsgBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.dialog_negative, "field 'dialogNegative' and method 'onClick'");
    target.dialogNegative = finder.castView(view, R.id.dialog_negative, "field 'dialogNegative'", Button.class);
    viewDialogNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share onClick, so the activity must check v's id to tell negative from
        // positive.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_positive, "field 'dialogPositive' and method 'onClick'");
    target.dialogPositive = finder.castView(view, R.id.dialog_positive, "field 'dialogPositive'", Button.class);
    viewDialogPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content and title are found only after both buttons, so if either text view is missing
    // the buttons already have their listeners.
    target.dialogContent = finder.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, before any of the null references below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogNegative = null;
    target.dialogPositive = null;
    target.dialogContent = null;
    target.dialogTitle = null;

    viewDialogNegative.setOnClickListener(null);
    viewDialogNegative = null;
    viewDialogPositive.setOnClickListener(null);
    viewDialogPositive = null;

    // Clearing target last lets the guard reject any later call.
    this.target = null;
  }
}
