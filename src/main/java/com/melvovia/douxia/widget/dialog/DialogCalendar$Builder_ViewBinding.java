/*
 * Connects a DialogCalendar.Builder to the views of its inflated layout. The constructor looks up
 * each required view by id and stores it in the builder's field. Clicks on the two arrows and the
 * two buttons are routed to the builder's onViewClicked. The four clickable views are kept so
 * unbind can detach their listeners. unbind may run only once; it clears the builder's view fields
 * and this object's own references.
 */
package com.melvovia.douxia.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.calendarview.weiget.CalendarView;

public class DialogCalendar$Builder_ViewBinding<T extends DialogCalendar.Builder> implements Unbinder {
  /**
   * Set to null by unbind; the null check in unbind relies on this to reject a second call.
   */
  protected T target;

  private View lastClickView;

  private View nextClickView;

  private View negativeClickView;

  private View positiveClickView;

  public DialogCalendar$Builder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so all six ids must exist in
    // the dialog's layout; the description string is only used in that error message.
    view = finder.findRequiredView(source, R.id.iv_last, "field 'mIvLast' and method 'onViewClicked'");
    target.mIvLast = finder.castView(view, R.id.iv_last, "field 'mIvLast'", ImageView.class);
    lastClickView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the current one has
    // been dispatched, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and calendar get fields but no click handler, so they are not kept for unbind.
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCalendar = finder.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CalendarView.class);
    view = finder.findRequiredView(source, R.id.dialog_negative, "field 'mDialogNegative' and method 'onViewClicked'");
    target.mDialogNegative = finder.castView(view, R.id.dialog_negative, "field 'mDialogNegative'", Button.class);
    negativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_positive, "field 'mDialogPositive' and method 'onViewClicked'");
    target.mDialogPositive = finder.castView(view, R.id.dialog_positive, "field 'mDialogPositive'", Button.class);
    positiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLast = null;
    target.mTitle = null;
    target.mIvNext = null;
    target.mCalendar = null;
    target.mDialogNegative = null;
    target.mDialogPositive = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the builder.
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    negativeClickView.setOnClickListener(null);
    negativeClickView = null;
    positiveClickView.setOnClickListener(null);
    positiveClickView = null;

    this.target = null;
  }
}
